/*
 * Holds a captcha image string, empty by default, with its key.
 */
package com.daldetec.app.essp.domain.entites

data class CaptchaResult(val image: String = "", val key: String)
