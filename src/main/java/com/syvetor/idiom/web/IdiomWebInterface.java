package com.syvetor.idiom.web;

/**
 * The JavaScript interface of the idiom main page: the web fragment behind the main route creates it from the class
 * name it is given and registers it for the page's web events.
 */
public class IdiomWebInterface {
}
