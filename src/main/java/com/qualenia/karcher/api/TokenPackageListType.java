/*
 * Captures the generic type List<TokenPackage> so RestTemplate can decode a JSON array of token
 * packages. It keeps a reference to the creating client.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.model.TokenPackage;

import org.springframework.core.ParameterizedTypeReference;

import java.util.List;

class TokenPackageListType extends ParameterizedTypeReference<List<TokenPackage>> {

    final TokenPackageApiClient owner;


    TokenPackageListType(final TokenPackageApiClient owner){

        this.owner = owner;

    }
}
