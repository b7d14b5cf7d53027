/*
 * Declares one call that deletes an account described by an AccountDto.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.rest.dto.AccountDto;

public interface AccountApi {

    void deleteAccount (AccountDto accountDto);

}
