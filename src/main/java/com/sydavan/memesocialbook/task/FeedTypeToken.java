package com.sydavan.memesocialbook.task;

import com.google.gson.reflect.TypeToken;
import com.sydavan.memesocialbook.model.MemeResponse;

import java.util.ArrayList;

// Captures the generic list type of the feed for Gson.
class FeedTypeToken extends TypeToken<ArrayList<MemeResponse>> {
}
