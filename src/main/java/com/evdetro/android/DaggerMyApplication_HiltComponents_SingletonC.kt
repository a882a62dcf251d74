/*
 * Wires the app's object graph as nested components: a singleton component owns the HTTP client,
 * the preferences DataStore, the DataStore operations and the shared repository, each behind a
 * lazily caching provider. An activity-retained component hands out activity components, and each
 * activity component supplies a view-model component builder plus the set of view-model class
 * names. A view-model component maps those same names to providers that build a fresh view model
 * around the single shared repository. All lookups go through integer-keyed SwitchingProvider
 * classes, so each id must match one branch of the matching `when`.
 */
package com.evdetro.android

import android.app.Activity
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.evdetro.android.data.remote.KtorClientImpl
import com.evdetro.android.data.repositories.DataStoreOperations
import com.evdetro.android.data.repositories.DataStoreOperationsImpl
import com.evdetro.android.data.repositories.SharedRepository
import com.evdetro.android.data.repositories.SharedRepositoryImpl
import com.evdetro.android.di.DataModule_ProvideDataStorePreferencesFactory
import com.evdetro.android.di.DataModule_ProvideKtorHttpClientFactory
import com.evdetro.android.ui.screens.account.AccountViewModel
import com.evdetro.android.ui.screens.add.AddViewModel
import com.evdetro.android.ui.screens.details.DetailsViewModel
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.ui.screens.result.ResultViewModel
import com.evdetro.android.ui.screens.search.SearchRegionViewModel
import com.evdetro.android.ui.screens.splash.SplashViewModel
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import dagger.internal.SetBuilder
import io.ktor.client.HttpClient
import javax.inject.Provider

@DaggerGenerated
public class DaggerMyApplication_HiltComponents_SingletonC {
  public class Builder

  public class ViewWithFragmentCBuilder : MyApplication_HiltComponents.ViewWithFragmentC.Builder

  public class FragmentCBuilder : MyApplication_HiltComponents.FragmentC.Builder

  public class ViewCBuilder : MyApplication_HiltComponents.ViewC.Builder

  /**
   * Collects the two values the view-model component requires before build() is called; it holds
   * references to the outer components rather than creating any.
   */
  public class ViewModelCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl
  ) : MyApplication_HiltComponents.ViewModelC.Builder {
    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: ViewModelLifecycle? = null

    public override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply {
      this.savedStateHandle = handle
    }

    public override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder =
        apply {
      this.viewModelLifecycle = lifecycle
    }

    /**
     * checkBuilderRequirement throws if either setter was skipped, so savedStateHandle() and
     * viewModelLifecycle() must both run first; the new component is built only from the two outer
     * components.
     */
    public override fun build() : ViewModelComponent {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
      return ViewModelCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  public class ServiceCBuilder : MyApplication_HiltComponents.ServiceC.Builder

  public class ActivityCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl
  ) : MyApplication_HiltComponents.ActivityC.Builder {
    var activity: Activity? = null

    public override fun activity(activity: Activity): ActivityComponentBuilder = apply {
      this.activity = activity
    }

    /**
     * Fails unless activity() was called first; the component is created from the shared singleton
     * and retained components.
     */
    public override fun build() : ActivityComponent {
      Preconditions.checkBuilderRequirement(activity, Activity::class.java)
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  public class ActivityRetainedCBuilder(
    val singletonCImpl: SingletonCImpl
  ) : MyApplication_HiltComponents.ActivityRetainedC.Builder {
    /**
     * Has no required inputs, so every call yields a new retained component bound to the same
     * singleton component.
     */
    override fun build() : ActivityRetainedComponent {
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }

  public class ViewWithFragmentCImpl : MyApplication_HiltComponents.ViewWithFragmentC()

  public class FragmentCImpl : MyApplication_HiltComponents.FragmentC()

  public class ViewCImpl : MyApplication_HiltComponents.ViewC()

  /**
   * The nine provider fields are nullable only until init assigns them, which happens before
   * getHiltViewModelMap can read them, so its !! checks do not throw in normal use.
   */
  public class ViewModelCImpl(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl
  ) : MyApplication_HiltComponents.ViewModelC() {
    var accountViewModelProvider: Provider<AccountViewModel>? = null

    var addViewModelProvider: Provider<AddViewModel>? = null

    var detailsViewModelProvider: Provider<DetailsViewModel>? = null

    var registerLoginViewModelProvider: Provider<RegisterLoginViewModel>? = null

    var resultViewModelProvider: Provider<ResultViewModel>? = null

    var searchRegionViewModelProvider: Provider<SearchRegionViewModel>? = null

    var searchTripViewModelProvider: Provider<SearchTripViewModel>? = null

    var sharedViewModelProvider: Provider<SharedViewModel>? = null

    var splashViewModelProvider: Provider<SplashViewModel>? = null

    /**
     * These providers are not wrapped in DoubleCheck, so each get() builds a new view model; ids 0
     * to 8 must line up with the branches of SwitchingProvider.get below.
     */
    init {
      this.accountViewModelProvider = SwitchingProvider(singletonCImpl, 0)
      this.addViewModelProvider = SwitchingProvider(singletonCImpl, 1)
      this.detailsViewModelProvider = SwitchingProvider(singletonCImpl, 2)
      this.registerLoginViewModelProvider =
          SwitchingProvider(singletonCImpl, 3)
      this.resultViewModelProvider = SwitchingProvider(singletonCImpl, 4)
      this.searchRegionViewModelProvider =
          SwitchingProvider(singletonCImpl, 5)
      this.searchTripViewModelProvider = SwitchingProvider(singletonCImpl, 6)
      this.sharedViewModelProvider = SwitchingProvider(singletonCImpl, 7)
      this.splashViewModelProvider = SwitchingProvider(singletonCImpl, 8)
    }

    /**
     * Keys are fully qualified class names and must equal the strings in
     * ActivityCImpl.getViewModelKeys; a name present in one place and missing from the other
     * leaves that view model unresolvable. The capacity 9 is the entry count, so adding a tenth
     * view model means raising it to 10 alongside a new field, a new id 9 and a new key.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun getHiltViewModelMap() : Map<String, Provider<ViewModel>> {
      val map = MapBuilder.newMapBuilder<String, Provider<ViewModel>>(9)
      map.put("com.evdetro.android.ui.screens.account.AccountViewModel",
          accountViewModelProvider!! as Provider<ViewModel>)
      map.put("com.evdetro.android.ui.screens.add.AddViewModel",
          addViewModelProvider!! as Provider<ViewModel>)
      map.put("com.evdetro.android.ui.screens.details.DetailsViewModel",
          detailsViewModelProvider!! as Provider<ViewModel>)
      map.put("com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel",
          registerLoginViewModelProvider!! as Provider<ViewModel>)
      map.put("com.evdetro.android.ui.screens.result.ResultViewModel",
          resultViewModelProvider!! as Provider<ViewModel>)
      map.put("com.evdetro.android.ui.screens.search.SearchRegionViewModel",
          searchRegionViewModelProvider!! as Provider<ViewModel>)
      map.put("com.evdetro.android.viewmodels.SearchTripViewModel",
          searchTripViewModelProvider!! as Provider<ViewModel>)
      map.put("com.evdetro.android.viewmodels.SharedViewModel",
          sharedViewModelProvider!! as Provider<ViewModel>)
      map.put("com.evdetro.android.ui.screens.splash.SplashViewModel",
          splashViewModelProvider!! as Provider<ViewModel>)
      return map.build()
    }

    /**
     * Builds the view model chosen by id, for example id 4 gives a ResultViewModel. Because the
     * singleton's repository provider caches its instance, every view model from every screen
     * receives the same SharedRepositoryImpl.
     */
    public class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,
      val id: Int
    ) : Provider<T> {
      /**
       * An id outside 0 to 8 reaches the else branch and throws AssertionError carrying that id;
       * the cast to T is unchecked, so a provider typed for the wrong view model fails only when
       * the caller uses the result.
       */
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T = when (id) {
        0 -> AccountViewModel(singletonCImpl.sharedRepositoryProvider!!.get()) as T
        1 -> AddViewModel(singletonCImpl.sharedRepositoryProvider!!.get()) as T
        2 -> DetailsViewModel(singletonCImpl.sharedRepositoryProvider!!.get()) as T
        3 -> RegisterLoginViewModel(singletonCImpl.sharedRepositoryProvider!!.get()) as T
        4 -> ResultViewModel(singletonCImpl.sharedRepositoryProvider!!.get()) as T
        5 -> SearchRegionViewModel(singletonCImpl.sharedRepositoryProvider!!.get()) as T
        6 -> SearchTripViewModel(singletonCImpl.sharedRepositoryProvider!!.get()) as T
        7 -> SharedViewModel(singletonCImpl.sharedRepositoryProvider!!.get()) as T
        8 -> SplashViewModel(singletonCImpl.sharedRepositoryProvider!!.get()) as T
        else -> throw AssertionError(id)
      }
    }
  }

  /**
   * Holds no activity-specific state; it only passes the outer components on to new view-model
   * builders.
   */
  public class ActivityCImpl(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl
  ) : MyApplication_HiltComponents.ActivityC() {
    /**
     * Pairs the allowed view-model names with a fresh ViewModelCBuilder, so the factory can accept
     * only the listed class names and build their components on demand.
     */
    public override fun getHiltInternalFactoryFactory() : DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))

    /**
     * The nine names here must stay in step with the map keys in
     * ViewModelCImpl.getHiltViewModelMap, and the capacity 9 with their count.
     */
    public override fun getViewModelKeys() : Set<String> {
      val builder = SetBuilder.newSetBuilder<String>(9)
      builder.add("com.evdetro.android.ui.screens.account.AccountViewModel")
      builder.add("com.evdetro.android.ui.screens.add.AddViewModel")
      builder.add("com.evdetro.android.ui.screens.details.DetailsViewModel")
      builder.add("com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel")
      builder.add("com.evdetro.android.ui.screens.result.ResultViewModel")
      builder.add("com.evdetro.android.ui.screens.search.SearchRegionViewModel")
      builder.add("com.evdetro.android.viewmodels.SearchTripViewModel")
      builder.add("com.evdetro.android.viewmodels.SharedViewModel")
      builder.add("com.evdetro.android.ui.screens.splash.SplashViewModel")
      return builder.build()
    }

    /**
     * Nothing is field-injected into the activity, so this body is empty.
     */
    public override fun inject(): Unit {
    }

    public override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
  }

  /**
   * Keeps a self-reference so builders it creates can receive this component explicitly.
   */
  public class ActivityRetainedCImpl(
    val singletonCImpl: SingletonCImpl
  ) : MyApplication_HiltComponents.ActivityRetainedC() {
    val activityRetainedCImpl: ActivityRetainedCImpl = this

    var lifecycleProvider: Provider<ActivityRetainedLifecycle>? = null

    /**
     * DoubleCheck caches the first RetainedLifecycleImpl, so every getActivityRetainedLifecycle
     * call on this component returns the same object, while another retained component gets its
     * own.
     */
    init {
      this.lifecycleProvider = DoubleCheck.provider(SwitchingProvider())
    }

    public override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        lifecycleProvider!!.get()

    public override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * id is fixed at 0, so get() always takes the RetainedLifecycleImpl branch.
     */
    public class SwitchingProvider<T> : Provider<T> {
      val id: Int = 0

      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T = when (id) {
        0 -> RetainedLifecycleImpl() as T
        else -> throw AssertionError(id)
      }
    }
  }

  public class ServiceCImpl : MyApplication_HiltComponents.ServiceC()

  /**
   * Root of the graph; applicationContextModule is its only input and supplies the Context for the
   * DataStore.
   */
  public class SingletonCImpl(
    val applicationContextModule: ApplicationContextModule
  ) : MyApplication_HiltComponents.SingletonC() {
    val singletonCImpl: SingletonCImpl = this

    var ktorClientProvider: Provider<HttpClient>? = null

    var dataStoreProvider: Provider<DataStore<Preferences>>? = null

    var dataStoreOperationsProvider: Provider<DataStoreOperations>? = null

    var sharedRepositoryProvider: Provider<SharedRepository>? = null

    /**
     * Each provider is wrapped in DoubleCheck, so the object is built on the first get() and
     * reused afterwards. Assignment order does not matter because nothing is built here, but all
     * four fields must be set before any get(), since the branches below dereference the others
     * with !!.
     */
    init {
      this.ktorClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 1))
      this.dataStoreProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 3))
      this.dataStoreOperationsProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 2))
      this.sharedRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 0))
    }

    public override fun inject(): Unit {
    }

    /**
     * Each call returns a new builder, and every retained component it yields shares this
     * singleton's cached objects.
     */
    public override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    /**
     * The ids form a dependency chain: 0 (repository) pulls 1 (HTTP client) and 2 (DataStore
     * operations), and 2 pulls 3 (DataStore), which needs the application Context. The first
     * repository request therefore builds all four, and later requests reuse the cached instances.
     */
    public class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,
      val id: Int
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T = when (id) {
        // A new KtorClientImpl wraps the cached HttpClient, but since this branch runs only once
        // behind DoubleCheck, there is just one wrapper in practice.
        0 -> SharedRepositoryImpl(
        KtorClientImpl(singletonCImpl.ktorClientProvider!!.get()),
        singletonCImpl.dataStoreOperationsProvider!!.get()
        ) as T
        1 -> DataModule_ProvideKtorHttpClientFactory.provideKtorHttpClient() as T
        2 -> DataStoreOperationsImpl(singletonCImpl.dataStoreProvider!!.get()) as T
        3 -> {
          // A null Context from the module is turned into a NullPointerException with this
          // message, so the DataStore is never created without a Context.
          val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
              ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
          DataModule_ProvideDataStorePreferencesFactory.provideDataStorePreferences(context) as T
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
