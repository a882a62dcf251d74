/*
 * Tests the licence plate field and its formatter, the clock-style time picker and the time picker
 * dialog. Each picker test reads back the Time handed to its confirm callback. The tall screen
 * qualifier gives the dialogs room to lay out all their nodes.
 */
package com.evdetro.android.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.evdetro.android.testing.resumeUiDispatcher
import com.evdetro.android.ui.components.CarNumberPlate
import com.evdetro.android.ui.components.TimePickerDialog
import com.evdetro.android.ui.components.TimerPicker
import com.evdetro.android.utils.PersianPlateFormatter
import com.evdetro.android.utils.Time
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class PlateAndTimePickerTest {
    @get:Rule
    val rule = createComposeRule().also { resumeUiDispatcher() }

    @Test
    fun plateTakesAtMostEightCharactersAndShowsThemInTheirSlots() {
        // Holding the plate in Compose state makes each onValueChanged recompose the field with
        // the new value.
        var plate by mutableStateOf("")
        rule.setContent { CarNumberPlate(value = plate, onValueChanged = { plate = it }) }
        // Empty: the sample plate 55 ط 555 55.
        rule.onNodeWithText("ط").assertExists()
        val field = rule.onNode(hasSetTextAction())
        // Eight characters fill the slots as 12, ب, 345 and 67.
        field.performTextReplacement("12ب34567")
        assertEquals("12ب34567", plate)
        listOf("12", "ب", "345", "67").forEach { rule.onNodeWithText(it).assertExists() }
        // A ninth character is refused, and the value stays at the eight characters already
        // accepted.
        field.performTextReplacement("12ب345678")
        assertEquals("12ب34567", plate)
        // The letter ا is shown as الف in its slot.
        field.performTextReplacement("12ا345")
        rule.onNodeWithText("الف").assertExists()
    }

    @Test
    fun plateFormatterKeepsTheCursorInsideBothTexts() {
        val plate = PersianPlateFormatter().filter(AnnotatedString("12345"))
        assertEquals("1 234", plate.text.text)
        // Original offsets 4 and 5 both map to 5, the end of the five-character shown text, and
        // shown offset 5 maps back to 4, so no offset points past either text.
        assertEquals(5, plate.offsetMapping.originalToTransformed(4))
        assertEquals(5, plate.offsetMapping.originalToTransformed(5))
        assertEquals(4, plate.offsetMapping.transformedToOriginal(5))
    }

    @Test
    fun clockPickerGivesTheTappedHourAndMinutesInStepsOfFive() {
        var picked: Time? = null
        rule.setContent { TimerPicker(onDismissRequest = {}, onConfirmButtonClicked = { picked = it }) }
        // Selects hour 14 on the clock.
        rule.onNodeWithText("14").performClick()
        // The minute card, still 00, comes before the clock's 00 mark.
        rule.onAllNodesWithText("00")[0].performClick()
        // 35 is one of the five-minute marks on the clock.
        rule.onNodeWithText("35").performClick()
        rule.onNodeWithText("تایید").performClick()
        assertEquals(Time(14, 35), picked)
    }

    @Test
    fun timePickerDialogGivesTheTwentyFourHourTime() {
        var picked: Time? = null
        rule.setContent { TimePickerDialog(onDismissRequest = {}, onConfirmButtonClicked = { picked = it }) }
        // The dial's hour is found by its content description, and the minutes are left at 0.
        rule.onNodeWithContentDescription("14 hours").performClick()
        rule.onNodeWithText("تایید").performClick()
        assertEquals(Time(14, 0), picked)
    }
}
