package app.cache.storage.impl;

import app.model.TrackCounter;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<TrackCounter> as the generic superclass argument, which stays
 * readable at runtime.
 */
public class SongListTypeToken extends c.h.d.d0.a_2<ArrayList<TrackCounter>> {public SongListTypeToken(AppPreferences pref) {super();}}
