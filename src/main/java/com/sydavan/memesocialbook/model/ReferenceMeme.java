package com.sydavan.memesocialbook.model;

import java.io.Serializable;

/**
 * A meme template: an image (base URL + name) and its two captions, as the server sends it.
 */
public class ReferenceMeme implements Serializable {
    private String imageBaseUrl;
    private String imageName;
    private String topText;
    private String bottomText;

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public String getTopText() {
        return topText;
    }

    public String getBottomText() {
        return bottomText;
    }
}
