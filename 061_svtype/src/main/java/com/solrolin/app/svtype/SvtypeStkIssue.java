/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solrolin.app.svtype;

 class SvtypeStkIssue {
    
}
