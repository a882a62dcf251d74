/*
 * Checks the theme's fonts and resources. Themed text is laid out with the app's font family, and
 * that family resolves to the same typeface the font id loads. Every numeric resource id the app
 * uses names a resource of the expected type, and each one loads. assertType puts the id in hex
 * into the failure message.
 */
package com.evdetro.android.theme

import android.graphics.Typeface
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieCompositionFactory
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.boldFontFamily
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.onBoardingFontFamily
import com.evdetro.android.utils.OnBoardingPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeResourcesTest {

    @get:Rule
    val composeRule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun themedTextUsesTheAppFontAndNumericIdsNameResourcesOfTheirType() {
        composeRule.setContent { AsanaTheme { Text("سلام", fontFamily = fontFamily) } }
        val layouts = mutableListOf<TextLayoutResult>()
        composeRule.onNodeWithText("سلام").fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertSame(fontFamily, layouts.single().layoutInput.style.fontFamily)

        val resolved = createFontFamilyResolver(context).resolve(fontFamily, FontWeight.W400).value
        // Resolving at weight 400 must give the very instance that loading that font id returns.
        assertSame(ResourcesCompat.getFont(context, 2131230727), resolved as Typeface)

        val fontIds = listOf(fontFamily, onBoardingFontFamily, boldFontFamily)
            .flatMap { family -> (family as FontListFontFamily).fonts.map { (it as ResourceFont).resId } }
        // As sets, the three families' font ids must equal that range exactly, whatever their
        // order or repeats.
        assertEquals((2131230720..2131230728).toSet(), fontIds.toSet())
        fontIds.forEach { assertType("font", it); assertNotNull(ResourcesCompat.getFont(context, it)) }

        val drawableIds = listOf(2131165323, 2131165324, 2131165335, 2131165337, 2131165342, 2131165345, 2131165348, 2131165370)
        drawableIds.forEach { assertType("drawable", it); assertNotNull(context.getDrawable(it)) }

        val rawIds = listOf(OnBoardingPage.Welcome, OnBoardingPage.Support, OnBoardingPage.Security, OnBoardingPage.Price)
            .map { it.animationResId } + 2131689480
        // Each onboarding page's animation, plus one more raw id, must parse as a Lottie
        // composition; a null value means parsing failed.
        rawIds.forEach { assertType("raw", it); assertNotNull(LottieCompositionFactory.fromRawResSync(context, it).value) }
    }

    private fun assertType(type: String, id: Int) =
        assertEquals("0x" + Integer.toHexString(id), type, context.resources.getResourceTypeName(id))
}
