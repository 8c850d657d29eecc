/*
 * Runnable bound to an EmptyFullscreen; its run does nothing, and the held fullscreen is never
 * read here.
 */
package com.taltator.addapptr.fullscreens;

class EmptyFullscreenRunnable implements Runnable {

    final EmptyFullscreen fullscreen;

    EmptyFullscreenRunnable(final EmptyFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void run() {
        // intentional
    }

}
