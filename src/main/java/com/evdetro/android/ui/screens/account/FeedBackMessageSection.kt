/*
 * Draws a feedback block for the account screen: a divider, a centred notice, a row of two buttons
 * and a closing divider. Each button builds an ACTION_VIEW intent for a messenger URI scheme and
 * starts it with the supplied Context. A failed launch is not rethrown; it becomes a message
 * written into the shared MessageBarStateClass, and whatever observes that state shows it to the
 * user. The composable holds no state of its own.
 */
package com.evdetro.android.ui.screens.account

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.orange
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType

/**
 * The context is used only to start activities. messageBarState is written only when a launch
 * fails, so a successful tap leaves it untouched.
 */
@Composable
fun FeedBackMessageSection( context : Context,messageBarState: MessageBarStateClass ){
    // Matches the divider at the end of the block, so the section is framed top and bottom. Alpha
    // 0.8 softens the grey line.
    Divider(
        modifier = Modifier
            .padding(
                horizontal = AsanaTheme.dimensions.horizontalPadding, vertical = 0.dp )
            .fillMaxWidth(),
        thickness = 1.dp, color = MaterialTheme.colorScheme.getLightGrey().copy(alpha = 0.8f)
    )

    Spacer( modifier = Modifier.height( AsanaTheme.dimensions.verticalPadding) )
    // Padded only horizontally; the spacer above and the row's vertical padding below provide the
    // vertical gaps.
    Text("\u203C\uFE0F توجه : اپلیکیشن آسانا در نسخه آزمایشی (\u200CBeta) قرار دارد از شما کاربران عزیز تقاضامندیم تا بازخورد ارزشمند خود را به اکانت پشتیبانی در پیام رسان های تلگرام یا ایتا ارسال نمایید٬ ما مشتاقانه منتظر بازخورد شما عزیزان هستیم.",
        modifier = Modifier
            .padding(
                horizontal = AsanaTheme.dimensions.horizontalPadding,
                vertical = 0.dp
            ),
        textAlign = TextAlign.Center,

        color = MaterialTheme.colorScheme.getNearBlack(),
        fontSize = AsanaTheme.fontSizes.body,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily

    )

    // The two padding calls stack: horizontal padding comes from the first, vertical padding from
    // the second. Both buttons use weight with fill=true, so they take all the free width and
    // SpaceBetween has no spare room to distribute.
    Row( modifier = Modifier
        .padding(horizontal = AsanaTheme.dimensions.horizontalPadding, vertical = 0.dp)
        .padding(vertical = AsanaTheme.dimensions.verticalPadding)
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {



        // #---------------------   eitta  ----------------------#
        Button(
            onClick = {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW ,
                        Uri.parse("et://resolve?domain=ExampleHelpdesk")
                    )
                    // With no matching activity this throws ActivityNotFoundException. Other
                    // launch failures, such as a non-Activity context without
                    // FLAG_ACTIVITY_NEW_TASK, also land in the catch below.
                    context.startActivity(intent)
                }catch (e : Exception){
                    // A missing app is reported as Info and any other exception as Error. The pair
                    // is unpacked into a new MessageBarState, and assigning state.value replaces
                    // any message already shown.
                    val messageText : Pair<MessageBarType, String> = if (e is ActivityNotFoundException)
                        Pair(MessageBarType.Info, "پیام رسان ایتا نصب نشده است")
                    else
                        Pair(MessageBarType.Error, "خطا در باز کردن ایتا")

                    // Show to warning to user
                    messageBarState.state.value = MessageBarState(messageText.first, messageText.second)
                }

            }, modifier = Modifier.weight( 1f, true).height(42.dp) ,
            shape = RoundedCornerShape(12.dp) ,
            colors = ButtonDefaults.buttonColors( orange)){
            // White icon and label sit on the orange button colour.
            Icon(painter = painterResource(
                id = R.drawable.ic_eitta
            ), contentDescription = "send feedback eitta" ,
                tint = Color.White )
            Text(text = "  ارسال بازخورد از طریق ایتا ", color = Color.White , fontSize = AsanaTheme.fontSizes.body  )

        }

        // The row is the buttons' combined width plus this gap. With equal weights, each button
        // gets half of what remains after the gap is subtracted.
        Spacer( modifier = Modifier.width( AsanaTheme.dimensions.horizontalPadding) )

        Button(
            onClick = {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW ,
                        Uri.parse("tg://resolve?domain=ExampleHelpdesk")
                    )
                    context.startActivity(intent)
                }catch (e : Exception){
                    // Same mapping as the first button: ActivityNotFoundException becomes Info,
                    // and every other exception becomes Error.
                    val messageText : Pair<MessageBarType, String> = if (e is ActivityNotFoundException)
                        Pair(MessageBarType.Info, "پیام رسان تلگرام نصب نشده است")
                    else
                        Pair(MessageBarType.Error, "خطا در باز کردن تلگرام")

                    // Show to warning  to user
                    messageBarState.state.value = MessageBarState(messageText.first, messageText.second)
                }

            }, modifier = Modifier.weight( 1f, true).height(42.dp) ,
            shape = RoundedCornerShape(12.dp) ,
            colors = ButtonDefaults.buttonColors( MaterialTheme.colorScheme.getNavy())) {
            // Icon and label use light grey for contrast against the navy container colour.
            Icon(painter = painterResource(
                id = R.drawable.ic_telegram
            ), contentDescription = "send feedback telegram" , tint = MaterialTheme.colorScheme.getLightGrey() )
            Text(text = "  ارسال بازخورد از طریق تلگرام  " ,color = MaterialTheme.colorScheme.getLightGrey()  ,fontSize = AsanaTheme.fontSizes.body )

        }
    }

    // Closes the section with the same styling as the opening divider.
    Divider(
        modifier = Modifier
            .padding(
                horizontal = AsanaTheme.dimensions.horizontalPadding, vertical = 0.dp )
            .fillMaxWidth(),
        thickness = 1.dp, color = MaterialTheme.colorScheme.getLightGrey().copy(alpha = 0.8f)
    )

}
