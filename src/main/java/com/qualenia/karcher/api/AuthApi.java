/*
 * Declares the sign-in, registration, password reset, verification mail and token refresh calls.
 * Extending RestClientErrorHandling brings in setRestErrorHandler, so an implementation can pass
 * REST failures to a handler instead of throwing them.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.rest.dto.AccountDto;
import com.qualenia.karcher.rest.dto.RegistrationRequest;
import com.qualenia.karcher.rest.dto.ResetPasswordRequest;
import com.qualenia.karcher.rest.dto.SignInResponse;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface AuthApi extends RestClientErrorHandling {

    SignInResponse signIn (AccountDto accountDto);

    void register (RegistrationRequest registrationRequest);

    void resetPassword (ResetPasswordRequest resetPasswordRequest);

    void sendVerificationMail (String str);

    SignInResponse refreshToken (String str);

}
