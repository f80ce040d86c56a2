/*
 * Subclasses TypeToken so the ArrayList<TrackCounter> type survives erasure for Gson list
 * deserialization.
 */
package app.cache.storage.impl;

import app.model.TrackCounter;

import java.util.ArrayList;

public class SongListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<TrackCounter>> {public SongListTypeToken(AppPreferences pref) {super();}}
