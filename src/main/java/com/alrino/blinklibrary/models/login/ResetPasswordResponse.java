package com.alrino.blinklibrary.models.login;

/** The reset-password answer comes in the same envelope as the login answer. */
public class ResetPasswordResponse extends LoginResponse {
}
