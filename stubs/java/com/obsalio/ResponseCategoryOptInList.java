// Stand-in for the Obsalio push and analytics SDK (not served by any registry): the answer to an e-mail opt-in.
package com.obsalio;

public class ResponseCategoryOptInList extends ResponseBase {
}
