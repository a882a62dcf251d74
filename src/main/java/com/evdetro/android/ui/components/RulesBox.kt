/*
 * Draws one full-width row with a checkbox and a fixed label on the start side, and a tappable
 * text from the caller on the end side. The component holds no state of its own. The caller owns
 * the checked value and both callbacks, and the box stays as passed until the caller hands back a
 * new value. The preview shows the row checked, with empty callbacks.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.darkGreen

/**
 * Passes every argument through unchanged, so it renders exactly what RulesBoxContent renders;
 * modifier is the only parameter with a default.
 */
@Composable
fun RulesBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    onReadRulesClicked: () -> Unit,
    readRulesText: String
) = RulesBoxContent(modifier, checked, onCheckChanged, onReadRulesClicked, readRulesText)

@Composable
fun RulesBoxContent(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    onReadRulesClicked: () -> Unit,
    readRulesText: String
) {
    // fillMaxWidth plus SpaceBetween puts the checkbox group at the start edge and the caller's
    // text at the end edge, with any spare width left between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // A tap sends the toggled value to onCheckChanged; when checked, the box is filled
            // with darkGreen and the mark is white.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckChanged,
                modifier = Modifier.padding(0.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = darkGreen,
                    checkmarkColor = Color.White
                )
            )
            Text(
                text = "قوانین را می پذیرم",
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            )
        }
        // clip comes before clickable so the press ripple is cut to the rounded shape; the Int
        // argument is a percentage, giving corners 16 percent of the shorter side.
        Text(
            text = readRulesText,
            modifier = Modifier
                .clip(RoundedCornerShape(16))
                .clickable { onReadRulesClicked() },
            color = darkGreen,
            fontSize = AsanaTheme.fontSizes.body,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            textAlign = TextAlign.End
        )
    }
}

@Preview
@Composable
fun RulesBoxPreview() {
    RulesBoxContent(
        modifier = Modifier.padding(horizontal = AsanaTheme.dimensions.horizontalPadding),
        checked = true,
        onCheckChanged = {},
        onReadRulesClicked = {  },
        readRulesText = "مطالعه قوانین و مقررات افزودن سفر"
    )

}
