// Stand-in for the library interface org.colos.ejs.library.external.ExternalApp.
package org.colos.ejs.library.external;

/** An external application linked to a model; this program links none. */
public interface ExternalApp { }
