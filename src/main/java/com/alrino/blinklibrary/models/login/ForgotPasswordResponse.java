package com.alrino.blinklibrary.models.login;

/** The forgot-password answer comes in the same envelope as the login answer. */
public class ForgotPasswordResponse extends LoginResponse {
}
