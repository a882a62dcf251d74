/*
 * Three constants naming which field an edit bottom sheet works on: name, phone or email.
 */
package com.evdetro.android.utils

enum class EditBottomSheetState {
    Name, Phone, Email
}
