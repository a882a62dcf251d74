/*
 * Checks the app's Hilt wiring against a local ApiServer. An activity built on MainActivity's
 * generated Hilt base must provide every listed view model, and the component's shared repository
 * must complete a send-code, verify and signup round trip. A SearchRegionViewModel search then
 * ends in Success, ends in Error when the server is down, or stays Loading when its scope is
 * cancelled mid-request. Tests set the api.base.url system property before building the activity
 * or reading the repository, and tearDown stops the server and clears the property.
 */
package com.evdetro.android.data

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.evdetro.android.DaggerMyApplication_HiltComponents_SingletonC
import com.evdetro.android.Hilt_MainActivity
import com.evdetro.android.MyApplication
import com.evdetro.android.data.body.register.RegisterBody
import com.evdetro.android.ui.screens.account.AccountViewModel
import com.evdetro.android.ui.screens.add.AddViewModel
import com.evdetro.android.ui.screens.details.DetailsViewModel
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.ui.screens.result.ResultViewModel
import com.evdetro.android.ui.screens.search.SearchRegionViewModel
import com.evdetro.android.ui.screens.splash.SplashViewModel
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel
import java.net.ConnectException
import java.net.ServerSocket
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.ApiServer

/** The app's component hands a view model the repository that reaches the API server. */
@RunWith(RobolectricTestRunner::class)
class ComponentToStandInTest {
    /** Extends MainActivity's Hilt base as MainActivity does. */
    class HiltActivity : Hilt_MainActivity()

    /**
     * Started when each test instance is built and stopped in tearDown.
     */
    private val server = ApiServer().start()

    @After
    fun tearDown() {
        server.stop()
        /**
         * Clearing the property keeps one test's base URL from reaching later tests in the same
         * JVM.
         */
        System.clearProperty("api.base.url")
    }

    private fun searchRegionViewModel(): SearchRegionViewModel {
        // setup drives the activity through create, start and resume, so Hilt injection has run
        // before view models are requested.
        val activity = Robolectric.buildActivity(HiltActivity::class.java).setup().get()
        // The viewModels delegate creates the view model lazily, and returning it forces creation.
        val viewModel by activity.viewModels<SearchRegionViewModel>()
        return viewModel
    }

    @Test
    fun activityGetsEveryViewModel() {
        val activity = Robolectric.buildActivity(HiltActivity::class.java).setup().get()
        for (type in listOf(
            AccountViewModel::class, AddViewModel::class, DetailsViewModel::class, RegisterLoginViewModel::class,
            ResultViewModel::class, SearchRegionViewModel::class, SearchTripViewModel::class, SharedViewModel::class,
            SplashViewModel::class
        )) assertTrue(type.isInstance(ViewModelProvider(activity)[type.java]))
    }

    @Test
    fun viewModelSearchesCitiesOnTheServer() = runBlocking {
        System.setProperty("api.base.url", server.baseUrl)
        val component = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent()
        // Reads the provider from the generated component implementation; !! fails the test if the
        // provider is null.
        val repository = (component as DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl).sharedRepositoryProvider!!.get()
        val phone = "09121234567"
        // sendCode must run first so the server has a code to return from lastCode.
        repository.sendCode(phone).first()
        val token = repository.verifyCode(phone, server.lastCode(phone)!!).first().result!!.token
        assertEquals("SUCCESS", repository.signup(token, RegisterBody("علی", "", "")).first().message)
        // Saving the token lets the view model pick it up through tokenState.
        repository.saveToken(token)

        val viewModel = searchRegionViewModel()
        // The search waits until the view model has emitted the saved token, for at most 10 s.
        withTimeout(10_000) { viewModel.tokenState.first { it == token } }
        viewModel.searchCities("خراسان")
        // Waits for Success or Error, and the cast below fails the test on Error.
        val state = withTimeout(10_000) { viewModel.citiesState.first { it is RequestState.Success || it is RequestState.Error } }
        assertEquals(
            listOf("مشهد", "نیشابور", "بیرجند", "بجنورد"),
            (state as RequestState.Success).data.result!!.map { it.city }
        )
    }

    @Test
    fun unreachableServerEndsInError() = runBlocking {
        System.setProperty("api.base.url", server.baseUrl)
        // Stopping the server after the property is set leaves the URL pointing at a port nothing
        // answers on.
        server.stop()
        val viewModel = searchRegionViewModel()
        viewModel.searchCities("تهران")
        // The longer 30 s timeout leaves time for the connection attempt to fail.
        val state = withTimeout(30_000) { viewModel.citiesState.first { it is RequestState.Success || it is RequestState.Error } }
        assertTrue((state as RequestState.Error).cause is ConnectException)
    }

    @Test
    fun aSearchCancelledWhileItsRequestRunsLeavesTheState() = runBlocking {
        // A server that takes the request and never answers keeps the search's request running.
        ServerSocket(0).use { silent ->
            System.setProperty("api.base.url", "http://localhost:${silent.localPort}")
            val activity = Robolectric.buildActivity(HiltActivity::class.java).setup()
            val viewModel by activity.get().viewModels<SearchRegionViewModel>()
            // The Job is captured before the activity is destroyed so the test can wait for its
            // cancellation to finish.
            val scope = viewModel.viewModelScope.coroutineContext.job
            viewModel.searchCities("شیر")
            // accept blocks until the search's request connects, so the activity is destroyed
            // while that request is running.
            silent.accept().use {
                // Destroying the activity clears the view model, which cancels the running search.
                activity.destroy()
                // join returns once the cancelled scope has completed.
                scope.join()
            }
            // Cancellation leaves the state at Loading, never reaching Success or Error.
            assertEquals(RequestState.Loading, viewModel.citiesState.value)
        }
    }
}
