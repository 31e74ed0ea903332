/*
 * Plain holder of two public strings, images_url and return_url, with no logic.
 */
package com.fenlarex.home.entities;

public class AppHomeRight {

    public String images_url;

    public String return_url;

}
