package com.sydavan.memesocialbook.model;

/**
 * What the server answers for a meme list entry, and for a login (the member's id and user name).
 */
public class MemeResponse extends MemeItem {
}
