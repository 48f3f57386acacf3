// Stand-in for the Obsalio push and analytics SDK (not served by any registry): an answer of the SDK's server.
package com.obsalio;

public class ResponseBase {
}
