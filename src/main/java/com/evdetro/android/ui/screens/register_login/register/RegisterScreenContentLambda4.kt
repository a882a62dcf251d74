/*
 * Emits a form from top to bottom. It starts with a Lottie animation driven by animationState and
 * a header row holding a fixed title and subtitle. Next come three outlined text fields bound to
 * firstText, secondText and thirdText and their change callbacks, and finally a gradient button
 * whose click lambda captures focusManager, keyboardController and onSubmit. Each field's
 * highlight colour is light grey while its text is empty and navy otherwise. changedFlags is read
 * only here, sliced per field by shifting right 9, 15 and 21 bits. Only the third field gets
 * KeyboardActions.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.activity.result.a_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimationKt
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import kotlin.jvm.internal.Lambda

internal class RegisterScreenContentLambda4(
    @JvmField val animationState: LottieAnimationState,
    @JvmField val firstText: String,
    @JvmField val onFirstChange: (String) -> Unit,
    @JvmField val changedFlags: Int,
    @JvmField val secondText: String,
    @JvmField val onSecondChange: (String) -> Unit,
    @JvmField val thirdText: String,
    @JvmField val onThirdChange: (String) -> Unit,
    @JvmField val lottieResult: LottieCompositionResult,
    @JvmField val focusManager: FocusManager,
    @JvmField val keyboardController: SoftwareKeyboardController?,
    @JvmField val onSubmit: () -> Unit,
    @JvmField val isEnabled: Boolean
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked value is 16 and composer.s() is true, only composer.x() runs and none of
        // the form is emitted. For example, changed = 0 masks to 0, so the form is always built.
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            // Every modifier chain below starts from this base value.
            val companion = Modifier.Companion.c

            // Animation at the top of the form
            val animationModifier = SizeKt.e(
                SizeKt.f(
                    PaddingKt.j(
                        PaddingKt.h(companion, AsanaTheme.dimensions.contentPadding, 0.0f, 2),
                        0.0f, AsanaTheme.dimensions.fieldSpacing, 0.0f, 0.0f, 13
                    ),
                    280f
                )
            )
            // Read on every run and passed as is, so the animation call gets whatever the result
            // holds at that moment, which may be null while the composition loads.
            val composition = lottieResult.value
            // From this call through composer.H, one progress lambda is kept. It is rebuilt from
            // the current animationState only when composer.J(state) returns true or composer.f()
            // returns Composer.Companion.a, and a rebuilt one is handed to composer.D. Otherwise
            // the object from composer.f() is reused.
            composer.e(1157296644)
            val state = animationState
            val stateChanged = composer.J(state)
            var progressProvider = composer.f()
            if (stateChanged || progressProvider === Composer.Companion.a) {
                progressProvider = `RegisterScreenKt$RegisterScreenContent$1$1$1$1$1$1`(state)
                composer.D(progressProvider)
            }
            composer.H()
            // Receives the composition, the progress lambda cast to Function0, and the modifier
            // sized with 280f; all other arguments are fixed literals.
            LottieAnimationKt.a(
                composition, progressProvider as Function0<*>, animationModifier, false, false, false, null, false,
                null, null, null, false, null, composer, 8, 0, 8184
            )

            // Header row with the title and subtitle
            val headerStart = AsanaTheme.dimensions.contentPadding
            // Both header sides use the same contentPadding that the animation modifier uses.
            val headerEnd = AsanaTheme.dimensions.contentPadding
            val headerModifier = SizeKt.e(
                PaddingKt.i(
                    companion, headerStart, AsanaTheme.dimensions.headerSpacing, headerEnd,
                    AsanaTheme.dimensions.fieldPadding
                )
            )
            val verticalAlignment = Alignment.Companion.k
            val horizontalArrangement = Arrangement.g
            composer.e(693286680)
            // The measure policy, keyHash and localMap are all gathered before composer.r and are
            // handed to the composer only after the node branch below.
            val measurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer)
            composer.e(-1323940314)
            val keyHash = composer.E()
            val localMap = composer.A()
            val nodeFactory = ComposeUiNode.Companion.b
            val rowContent = LayoutKt.c(headerModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.r()
            // When composer.m() is true, composer.v receives the node factory; otherwise
            // composer.B() runs. The same composer.m() result also forces the key-hash step below.
            if (composer.m()) {
                composer.v(nodeFactory)
            } else {
                composer.B()
            }
            // Called first with the measure policy and then with localMap, each paired with its
            // own ComposeUiNode.Companion setter.
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.g)
            Updater.b(composer, localMap, ComposeUiNode.Companion.f)
            val setKeyHash = ComposeUiNode.Companion.j
            // a_2.x runs when composer.m() is true or when composer.f() returns something other
            // than keyHash. On a later run with an unchanged keyHash and m() false, it is skipped.
            if (composer.m() || composer.f() != keyHash) {
                a_2.x(keyHash, composer, keyHash, setKeyHash)
            }
            // rowContent comes from LayoutKt.c(headerModifier), so the header padding reaches the
            // row only through this call. The call comes after the node setup and before the
            // texts.
            rowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.e(2058660585)
            val titleSize = AsanaTheme.fontSizes.titleSize
            val titleWeight = FontWeight.t
            val fontFamily = fontFamily
            // The title uses titleSize with FontWeight.t. The subtitle uses subtitleSize with
            // FontWeight.r, and that regular weight is reused in all three field styles. Both
            // texts share near-black, fontFamily and TextAlign(3).
            TextKt.b(
                "\u062b\u0628\u062a \u0646\u0627\u0645", null, MaterialTheme.colorScheme.getNearBlack(),
                titleSize, null, titleWeight, fontFamily, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, null,
                composer, 196614, 0, 130450
            )
            val subtitleSize = AsanaTheme.fontSizes.subtitleSize
            val regularWeight = FontWeight.r
            TextKt.b(
                "\u0628\u0647 \u062e\u0627\u0646\u0648\u0627\u062f\u0647 \u0622\u0633\u0627\u0646\u0627 \u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f",
                null, MaterialTheme.colorScheme.getNearBlack(), subtitleSize, null, regularWeight,
                fontFamily, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 130450
            )
            // These four calls end the header row. They run after both texts and in this fixed
            // order, following the composer.e calls with keys 693286680, -1323940314 and
            // 2058660585 and the composer.r call made for the row.
            composer.H()
            composer.I()
            composer.H()
            composer.H()

            // First text field
            val firstModifier = SizeKt.e(
                PaddingKt.j(
                    companion, AsanaTheme.dimensions.fieldPadding, 0.0f,
                    AsanaTheme.dimensions.fieldPadding, AsanaTheme.dimensions.fieldSpacing, 2
                )
            )
            val firstTextSize = AsanaTheme.fontSizes.fieldTextSize
            val firstTextColor = MaterialTheme.colorScheme.getNearBlack()
            // The same style is rebuilt separately for each field, so a change to field text
            // styling has to be made in all three places.
            val firstStyle = TextStyle(firstTextColor, firstTextSize, regularWeight, fontFamily, 0L, 16777176)
            // The 12f radius is shared by the three field shapes, the button modifier's shape and
            // the button shape.
            val cornerRadius = 12f
            val firstShape = RoundedCornerShapeKt.a(cornerRadius)
            // Color.d fills both the third and fourth colour positions for every field.
            val containerColor = Color.d
            val firstValue = firstText
            val firstHighlight: Long
            // An empty string picks light grey and any other text picks navy. For example,
            // firstText = "" gives getLightGrey, while "a" gives getNavy. Each branch calls
            // composer.e with its own key before the single composer.H that follows.
            if (firstValue.length == 0) {
                composer.e(1132556561)
                firstHighlight = MaterialTheme.colorScheme.getLightGrey()
            } else {
                composer.e(1132556638)
                firstHighlight = MaterialTheme.colorScheme.getNavy()
            }
            composer.H()
            val firstAccent = MaterialTheme.colorScheme.getNavy()
            // Navy fills the sixth and seventh colour positions and the highlight fills the
            // eighth; the other slots are 0L.
            val firstColors = OutlinedTextFieldDefaults.c(
                0L, 0L, containerColor, containerColor, 0L,
                MaterialTheme.colorScheme.getNavy(), firstAccent, firstHighlight, 0L, composer,
                2147477199
            )
            // The first two fields share these option values; the third field uses different ones.
            val firstOptions = KeyboardOptions(1, 6, 3)
            // The label lambda captures firstText and the leading-icon lambda captures firstValue,
            // which is the same string, so both see the current text.
            val firstLabel = ComposableLambdaKt.b(
                composer, -1458632831, `RegisterScreenKt$RegisterScreenContent$1$1$1$1$3`(firstText)
            )
            // Taken from a shared object rather than built here, so it does not depend on any
            // field value.
            val firstPlaceholder = `ComposableSingletons$RegisterScreenKt`.firstPlaceholder
            val firstLeadingIcon = ComposableLambdaKt.b(
                composer, 911163011, `RegisterScreenKt$RegisterScreenContent$1$1$1$1$4`(firstValue)
            )
            val flags = changedFlags
            // Shifting right by 9 brings bits 10 to 15 of changedFlags down. The call keeps bits 1
            // to 6 of the result, split as 0xe and 0x70, and adds 0x6d80000. For example,
            // changedFlags = 0x400 gives firstFlags = 2, and 2 and 0xe = 2.
            val firstFlags = flags shr 9
            OutlinedTextFieldKt.b(
                firstText, onFirstChange, firstModifier, false, false, firstStyle, firstLabel, firstPlaceholder,
                firstLeadingIcon, null, null, null, null, false, null, firstOptions, null, true, 1, 0, null, firstShape,
                firstColors, composer, (firstFlags and 0xe) or 0x6d80000 or (firstFlags and 0x70), 113442816, 0, 1670680
            )

            // Second text field
            val secondModifier = SizeKt.e(
                PaddingKt.j(
                    companion, AsanaTheme.dimensions.fieldPadding, 0.0f,
                    AsanaTheme.dimensions.fieldPadding, AsanaTheme.dimensions.fieldSpacing, 2
                )
            )
            val secondTextSize = AsanaTheme.fontSizes.fieldTextSize
            val secondTextColor = MaterialTheme.colorScheme.getNearBlack()
            val secondStyle = TextStyle(secondTextColor, secondTextSize, regularWeight, fontFamily, 0L, 16777176)
            val secondShape = RoundedCornerShapeKt.a(cornerRadius)
            val secondValue = secondText
            val secondHighlight: Long
            // The second field follows the same empty-text rule: "" gives light grey and any other
            // text gives navy.
            if (secondValue.length == 0) {
                composer.e(1132559740)
                secondHighlight = MaterialTheme.colorScheme.getLightGrey()
            } else {
                composer.e(1132559817)
                secondHighlight = MaterialTheme.colorScheme.getNavy()
            }
            composer.H()
            val secondAccent = MaterialTheme.colorScheme.getNavy()
            val secondColors = OutlinedTextFieldDefaults.c(
                0L, 0L, containerColor, containerColor, 0L,
                MaterialTheme.colorScheme.getNavy(), secondAccent, secondHighlight, 0L, composer,
                2147477199
            )
            val secondOptions = KeyboardOptions(1, 6, 3)
            val secondLabel = ComposableLambdaKt.b(
                composer, 539072490, `RegisterScreenKt$RegisterScreenContent$1$1$1$1$5`(secondText)
            )
            val secondPlaceholder = `ComposableSingletons$RegisterScreenKt`.secondPlaceholder
            val secondLeadingIcon = ComposableLambdaKt.b(
                composer, 1580209772, `RegisterScreenKt$RegisterScreenContent$1$1$1$1$6`(secondValue)
            )
            // The same slicing at a shift of 15 takes bits 16 to 21. For example, changedFlags =
            // 0x10000 gives secondFlags = 2.
            val secondFlags = flags shr 15
            OutlinedTextFieldKt.b(
                secondText, onSecondChange, secondModifier, false, false, secondStyle, secondLabel, secondPlaceholder,
                secondLeadingIcon, null, null, null, null, false, null, secondOptions, null, true, 1, 0, null,
                secondShape, secondColors, composer, (secondFlags and 0xe) or 0x6d80000 or (secondFlags and 0x70),
                113442816, 0, 1670680
            )

            // Third text field, its keyboard action is handled here
            val thirdModifier = SizeKt.e(
                PaddingKt.j(
                    companion, AsanaTheme.dimensions.fieldPadding, 0.0f,
                    AsanaTheme.dimensions.fieldPadding, AsanaTheme.dimensions.contentPadding, 2
                )
            )
            val thirdTextSize = AsanaTheme.fontSizes.fieldTextSize
            val thirdTextColor = MaterialTheme.colorScheme.getNearBlack()
            val thirdStyle = TextStyle(thirdTextColor, thirdTextSize, regularWeight, fontFamily, 0L, 16777176)
            val thirdShape = RoundedCornerShapeKt.a(cornerRadius)
            val thirdValue = thirdText
            val thirdHighlight: Long
            if (thirdValue.length == 0) {
                composer.e(1132562906)
                thirdHighlight = MaterialTheme.colorScheme.getLightGrey()
            } else {
                composer.e(1132562983)
                thirdHighlight = MaterialTheme.colorScheme.getNavy()
            }
            composer.H()
            val thirdAccent = MaterialTheme.colorScheme.getNavy()
            val thirdFocusedAccent = MaterialTheme.colorScheme.getNavy()
            // Created with two empty slots and filled only just before the button, where navy goes
            // in slot 0 and bright blue in slot 1.
            val gradientColors = arrayOfNulls<Color>(2)
            val thirdColors = OutlinedTextFieldDefaults.c(
                0L, 0L, containerColor, containerColor, 0L, thirdFocusedAccent, thirdAccent, thirdHighlight, 0L,
                composer, 2147477199
            )
            // Only the third field gets these option values and a KeyboardActions, whose first
            // lambda captures focusManager and keyboardController. The first two fields pass null
            // in that position.
            val thirdOptions = KeyboardOptions(6, 7, 3)
            val manager = focusManager
            // May be null and is passed as is to both the keyboard action lambda and the button's
            // click lambda.
            val controller = keyboardController
            val thirdActions = KeyboardActions(
                `RegisterScreenKt$RegisterScreenContent$1$1$1$1$7`(manager, controller), null, null, 62
            )
            val thirdLabel = ComposableLambdaKt.b(
                composer, 515381641, `RegisterScreenKt$RegisterScreenContent$1$1$1$1$8`(thirdText)
            )
            val thirdPlaceholder = `ComposableSingletons$RegisterScreenKt`.thirdPlaceholder
            val thirdLeadingIcon = ComposableLambdaKt.b(
                composer, 1556518923, `RegisterScreenKt$RegisterScreenContent$1$1$1$1$9`(thirdValue)
            )
            // A shift of 21 takes bits 22 to 27 for the third field. Its final flag value is
            // 1605144, whereas the other two fields use 1670680.
            val thirdFlags = flags shr 21
            OutlinedTextFieldKt.b(
                thirdText, onThirdChange, thirdModifier, false, false, thirdStyle, thirdLabel, thirdPlaceholder,
                thirdLeadingIcon, null, null, null, null, false, null, thirdOptions, thirdActions, true, 1, 0, null,
                thirdShape, thirdColors, composer, (thirdFlags and 0xe) or 0x6d80000 or (thirdFlags and 0x70),
                113442816, 0, 1605144
            )

            // Submit button with a gradient background
            val buttonModifier = ClipKt.a(
                PaddingKt.j(
                    WindowInsetsPadding_androidKt.a(companion), AsanaTheme.dimensions.fieldPadding, 0.0f,
                    AsanaTheme.dimensions.fieldPadding, AsanaTheme.dimensions.contentPadding, 2
                ),
                RoundedCornerShapeKt.a(cornerRadius)
            )
            // The gradient runs from navy in slot 0 to bright blue in slot 1. Both slots are set
            // before listOf reads the array, so the brush gets no null entries.
            val gradientStart = MaterialTheme.colorScheme.getNavy()
            gradientColors[0] = Color(gradientStart)
            val gradientEnd = MaterialTheme.colorScheme.getBrightBlue()
            gradientColors[1] = Color(gradientEnd)
            // The gradient brush is added on top of the padding and ClipKt.a steps already applied
            // to buttonModifier. Then 52f goes to SizeKt.f, and SizeKt.e wraps the result.
            val sizedButtonModifier = SizeKt.e(
                SizeKt.f(BackgroundKt.a(buttonModifier, Brush.Companion.a(listOf(*gradientColors))), 52f)
            )
            val buttonShape = RoundedCornerShapeKt.a(cornerRadius)
            // Button colours come from ButtonDefaults.a given only Color.h.
            val buttonColors = ButtonDefaults.a(Color.h, composer, 14)
            // The click lambda captures focusManager, keyboardController and onSubmit. isEnabled
            // is read only by the button's content lambda.
            ButtonKt.a(
                `RegisterScreenKt$RegisterScreenContent$1$1$1$1$10`(manager, controller, onSubmit), sizedButtonModifier,
                false, buttonShape, buttonColors, null, null, null, null,
                ComposableLambdaKt.b(composer, -2038098453, `RegisterScreenKt$RegisterScreenContent$1$1$1$1$11`(isEnabled)),
                composer, 805306368, 484
            )
        }
    }
}
