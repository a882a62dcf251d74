/*
 * Defines a closed set of four singleton pages. Each page carries a fixed integer as
 * animationResId, a Persian title and a Persian description, and these values are passed once
 * through the shared constructor.
 */
package com.evdetro.android.utils

/**
 * Because the class is sealed, a when over Welcome, Support, Security and Price can be exhaustive
 * without an else branch.
 */
sealed class OnBoardingPage(
    val animationResId: Int,
    val title: String,
    val description: String
) {

    object Welcome : OnBoardingPage(
        2131689475,
        "به آسانا خوش آمدید",
        "از همین الان میتونی برای مسیر سفر آیندت برنامه ریزی کنی البته با ماشین شخصی و قیمت مناسب :)"
    )

    object Support : OnBoardingPage(
        2131689482,
        "پشیبانی",
        "اپلیکیشن پشتیبانی هم داره و ما تمام تلاشمون رو در جهت حل مشکلات شما عزیزان می کنیم"
    )

    object Security : OnBoardingPage(
        2131689481,
        "حریم خصوصی و امنیت",
        "این برنامه تمامی اصول امنیت و حریم خصوصی شما عزیزان رو به طور کامل رعایت کرده و فقط میتونم بگم خیالتون راحت"
    )

    /**
     * The description ends with an escaped UTF-16 surrogate pair, which Kotlin joins into a single
     * character outside the Basic Multilingual Plane.
     */
    object Price : OnBoardingPage(
        2131689477,
        "هزینه ؟",
        "به تمامی امکانات بصورت رایگان دسترسی داری و می تونی سفر هم به صورت رایگان اضافه کنی \uD83D\uDE09"
    )
}
