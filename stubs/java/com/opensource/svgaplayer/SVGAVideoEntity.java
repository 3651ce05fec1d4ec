/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry serves: a parsed SVGA
 * animation. Nothing is parsed here, so an entity holds no sprites unless they are added.
 */
package com.opensource.svgaplayer;

import java.util.ArrayList;
import java.util.List;

public class SVGAVideoEntity {

    /** The image key of each sprite of the animation, one entry per sprite. */
    private final List<String> spriteList = new ArrayList<>();

    public List<String> getSpriteList() {
        return spriteList;
    }
}
