/*
 * Declares adding and removing a membership by company id, with routable REST errors.
 */
package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface CompanyApi extends RestClientErrorHandling {

    void removeMembership (long id);

    void addMembership (long id);

}
