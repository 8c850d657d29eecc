/*
 * Plain mutable data holders that mirror a VAST ad response. The root holds a version, an error
 * string and a list of Ad entries. Each Ad may carry an InLine with metadata, impressions and
 * creatives. Each creative can hold a linear part, a non-linear group or a companion group.
 * Nothing here parses or validates the values. List fields start as empty ArrayLists, except
 * Companion.trackingEvents, which starts null. Tracking.Event maps the event name strings to
 * constants.
 */
package com.alviro.sdk;

import java.util.ArrayList;
import java.util.List;

class VAST {
    String error;
    String version;
    /**
     * Starts empty so entries can be added without a null check; an empty list means no ads were
     * recorded.
     */
    List<Ad> ads = new ArrayList<Ad>();

    public static class Ad {
        String id;
        /**
         * A primitive int, so it reads 0 when no sequence was set.
         */
        int sequence;
        /**
         * Null when no inline content was recorded.
         */
        Ad.InLine inLine;

        public static class InLine {
            AdSystem adSystem;
            String adTitle;
            String error;
            String description;
            String advertiser;
            List<Ad.InLine.Impression> impressions = new ArrayList<Ad.InLine.Impression>();
            List<Ad.InLine.Creative> creatives = new ArrayList<Ad.InLine.Creative>();

            public static class Impression {
                String id;
                String url;
            }

            /**
             * A creative may carry any mix of linear, nonLinearAds and companionAds; each part is
             * null when absent.
             */
            public static class Creative {
                String id;
                int sequence;
                String adId;
                String apiFramework;
                Linear linear;
                NonLinearAds nonLinearAds;
                CompanionAds companionAds;

                public static class NonLinearAds {
                    List<NonLinear> nonLinears = new ArrayList<NonLinear>();
                    /**
                     * These tracking entries are held at group level, not on each NonLinear.
                     */
                    List<Tracking> trackingEvents = new ArrayList<Tracking>();

                    public static class NonLinear {
                        String id;

                        int width;
                        int height;

                        int expandedWidth;
                        int expandedHeight;

                        String apiFramework;

                        /**
                         * Kept as a raw string, unlike Linear.duration which is an int, so no time
                         * format is parsed here.
                         */
                        String minSuggestedDuration;

                        boolean scalable;
                        boolean maintainAspectRatio;

                        /**
                         * The static, iframe and HTML resources are alternative ways to supply the
                         * creative; the static one also keeps a type string next to its url.
                         */
                        Ad.InLine.Creative.StaticResource staticResource;
                        String iframeResource;
                        String htmlResource;
                        String nonLinearClickThrough;
                        String nonLinearClickTracking;
                    }
                }

                public static class StaticResource {
                    String url;
                    String type;
                }

                public static class CompanionAds {
                    /**
                     * The required attribute stays a raw string; no allowed values are enforced.
                     */
                    String required;

                    List<Companion> companions = new ArrayList<Companion>();

                    public static class Companion {
                        String id;

                        int width;
                        int height;

                        int assetWidth;
                        int assetHeight;

                        int expandedWidth;
                        int expandedHeight;

                        String apiFramework;

                        String adSlotID;

                        String altText;

                        /**
                         * Unlike the other list fields this one has no initializer, so it is null
                         * until assigned and must be checked before it is iterated.
                         */
                        List<Tracking> trackingEvents;
                        Ad.InLine.Creative.StaticResource staticResource;
                        String iframeResource;
                        String htmlResource;
                        String companionClickThrough;
                        String companionClickTracking;
                    }
                }

                public static class Tracking {
                    String event;
                    String url;
                    /**
                     * progress stays a raw string, and event holds a name that Event.fromName can
                     * map.
                     */
                    String progress;

                    public enum Event {
                        START("start"),
                        FIRST_QUARTILE("firstQuartile"),
                        MIDPOINT("midpoint"),
                        THIRD_QUARTILE("thirdQuartile"),
                        COMPLETE("complete"),
                        MUTE("mute"),
                        UNMUTE("unmute"),
                        PAUSE("pause"),
                        RESUME("resume"),
                        REWIND("rewind"),
                        FULLSCREEN("fullscreen"),
                        EXIT_FULLSCREEN("exitFullscreen"),
                        SKIP("skip"),
                        COLLAPSE("collapse"),
                        EXPAND("expand");

                        private String name;

                        Event(String name) {
                            this.name = name;
                        }

                        /**
                         * Scans all constants and compares names exactly, case included. For
                         * example, "firstQuartile" gives FIRST_QUARTILE, while "FirstQuartile" or
                         * any unknown name gives null. A null argument also returns null, since
                         * equals(null) is false.
                         */
                        public static Event fromName(String name) {
                            for (Event e : Event.values()) {
                                if (e.name.equals(name)) return e;
                            }

                            return null;
                        }

                        public String getName() {
                            return name;
                        }
                    }
                }

                public static class Linear {
                    /**
                     * Both values are plain ints with no unit recorded, and 0 is also the value
                     * when never set, so an absent value cannot be told apart from zero.
                     */
                    int skipoffset;

                    int duration;

                    VideoClicks videoClicks;

                    List<Ad.InLine.Creative.Linear.MediaFile> mediaFiles = new ArrayList<MediaFile>();
                    List<Ad.InLine.Creative.Tracking> trackingEvents = new ArrayList<Ad.InLine.Creative.Tracking>();

                    public static class VideoClicks {
                        String clickThrough;

                        /**
                         * clickTracking and customClicks hold plain strings and start empty.
                         */
                        List<String> clickTracking = new ArrayList<String>();

                        List<String> customClicks = new ArrayList<String>();
                    }

                    public static class MediaFile {
                        String id;

                        int width;
                        int height;

                        String apiFramework;

                        String type;

                        String delivery;

                        String url;

                        /**
                         * bitrate is a string, so comparing media files by bitrate needs parsing
                         * first.
                         */
                        String bitrate;

                        String codec;

                        boolean scalable;
                        boolean maintainAspectRatio;
                    }
                }
            }

            public static class AdSystem {
                String name;
                String version;
            }
        }
    }
}
