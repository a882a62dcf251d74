/*
 * Draws a 24dp code icon tinted grey while the inviter code is empty and the theme's navy once it
 * holds any text.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.grey

internal class InviterCodeIcon(
    private val inviterCode: String
) {
    @Composable
    operator fun invoke() {
        // The tint reads the code captured at construction, so new text needs a new instance; a
        // single space already counts as filled and gives navy.
        Icon(
            painterResource(id = R.drawable.id_code),
            contentDescription = "IdCode Icon",
            modifier = Modifier.size(24.dp),
            tint = if (inviterCode.isEmpty())
                grey
            else
                MaterialTheme.colorScheme.getNavy()
        )
    }
}
