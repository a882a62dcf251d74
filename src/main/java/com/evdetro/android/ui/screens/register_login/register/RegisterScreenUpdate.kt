package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel

internal class RegisterScreenUpdate(
    private val navController: NavController,
    private val viewModel: RegisterLoginViewModel,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Restarts RegisterScreen with the captured arguments, ignoring the incoming changed value in
     * favour of the stored flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        RegisterScreen(navController, viewModel, composer, updateChangedFlags(changedFlags or 0x1))
    }
}
