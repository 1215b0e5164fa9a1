/*
 * Carries a login reply: code, message, status, plus nullable tokens, group, data and description.
 */
package com.daldetec.app.essp.domain.entites

data class LoginResponse(
    val code: String,
    val message: String,
    val access_token: String?,
    val refresh_token: String?,
    val group: String?,
    val data: Any?,
    val status: Int,
    val description: String?
)
