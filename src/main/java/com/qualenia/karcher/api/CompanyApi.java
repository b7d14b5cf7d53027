package com.qualenia.karcher.api;

/**
 * Both calls take the company id used in the /companies/{id}/membership path.
 */
public interface CompanyApi extends g.a.b.a.a.a_2 {

    void removeMembership (long id);

    void addMembership (long id);

}
