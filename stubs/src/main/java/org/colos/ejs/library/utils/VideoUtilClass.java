// Stand-in for the library class org.colos.ejs.library.utils.VideoUtilClass.
package org.colos.ejs.library.utils;

/** Video capture of a simulation; a plain stand-in that records nothing. */
public class VideoUtilClass { }
