/*
 * Renders AddScreenItem in the IDE preview with a sample Persian title and value, a padded
 * modifier and an empty click handler.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evdetro.android.R

@Preview(showBackground = true)
@Composable
fun AddScreenItemPreview() {
    // This padding lands inside the clickable Box.
    AddScreenItem(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 20.dp),
        onItemClicked = {

        },
        iconRes = R.drawable.airplay,
        title = "مبدا حرکت",
        textContent = "فردوس | خراسان جنوبی"
    )
}
