/*
 * Gson fills the private fields. Each level of get_links().getRedirect().getHref() is null when
 * its key is absent.
 */
package com.alrino.blinklibrary.models;

/** The checkout answer: {"_links":{"redirect":{"href":"<3-D Secure page>"}}}. */
public class CheckoutResponse {

    private Links _links;

    public Links get_links() {
        return _links;
    }

    public static class Links {

        private Link redirect;

        public Link getRedirect() {
            return redirect;
        }
    }

    public static class Link {

        private String href;

        public String getHref() {
            return href;
        }
    }
}
