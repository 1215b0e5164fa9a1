/*
 * Records validity of account, password and captcha fields plus the whole form.
 */
package com.daldetec.app.essp.domain.vm

data class FormState(
    val isAccountValid: Boolean,
    val isPasswordValid: Boolean,
    val isCaptchaValid: Boolean,
    val isFormValid: Boolean
)
