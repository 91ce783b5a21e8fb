/*
 * Filter verdicts; a pipeline stops at the first SHOULDBLOCK or SHOULDPASS.
 */
package com.zenralix.security.service.phone.fw.filter;

public enum FilterResult {
    SHOULDBLOCK, SHOULDPASS, CONTINUEFILTER
}
