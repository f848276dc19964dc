/*
 * Turns JSON responses into models for feed items, comments, comment pictures, tags and
 * advertisements, keeps a tag selection in the shared static list BaseApplication.fashTags, and
 * adjusts cursor positions in text that uses " #...# " hashtags and " @...: " mentions.
 * parseItemList and parseAdvList first cut the list array out of the response with
 * JsonParser.extractListArray and then decode it, while parseItem and parseComment decode a single
 * object directly. Nested arrays are handed down: comment arrays go to parseItemComments, which
 * passes contentPicture to parseCommentPictures, and label_list goes to parseTags. addTag relies
 * on containsTag, which matches label ids, whereas removeTag matches label names. Parse failures
 * are caught and printed: list readers return what they collected up to the failure, and the
 * single-object readers return null.
 */
package com.pelneria.yida.util;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AdvModel;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.models.FashionClubCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.FashionClubItemModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 成色集--解析器
 * 
 */
public class FashionClubParser {
	// Moves a cursor position so that it does not land inside a " #...# " hashtag token.
	public static int snapToHashtag(int start, String target) {
		// Returns start unchanged for a null or empty target or when the cursor is outside any
		// token. It returns one step back or forward when the cursor sits exactly on a token edge,
		// and it jumps to just past the closing "# " when the cursor is inside a token.
		String t;
		int end;
		if (!TextUtils.isEmpty(target)) {
			// start must lie within 0..target.length(), or substring throws, and nothing in this
			// method catches it. t is the text before the cursor and f the text after it.
			t = target.substring(0, start);
			String f = target.substring(start);
			int tl = t.length();
			int fl = f.length();
			// A token edge needs at least one character on each side. Example on "a #tag# b":
			// start 2 joins " " and "#" into " #" and returns 1, before the space. Start 7 gives
			// "# " and returns 8, after the space.
			if(tl>0&&fl>0){
				String t1 = t.substring(tl-1);
				String f1 = f.substring(0, 1);
				t1 = t1+f1;
				if(ViewHelper.isEqualNonEmpty(t1, " #")){
					start--;
					return start;
				}else if(ViewHelper.isEqualNonEmpty(t1, "# ")){
					start++;
					return start;
				}
			}
			// The cursor is inside an unclosed token when the last opening " #" before it comes
			// after the last closing "# ". When neither marker is found both indices are -1, so
			// front is false.
			int fl0 = t.lastIndexOf(" #");
			int fr0 = t.lastIndexOf("# ");
			// Logging only; the indices do not affect the result.
			Log.i("msgsss", "frontL" + fl0 + "frontR" + fr0);
			boolean front = fl0 > fr0;
			int bl0 = f.indexOf(" #");
			int br0 = f.indexOf("# ");
			Log.i("msgsss", "backL" + bl0 + "backR" + br0);
			boolean back = false;
			// back needs a closing "# " after the cursor with no opening " #" ahead of it. This
			// makes sure the closer belongs to the token the cursor is in, not to a later one.
			if (br0 >= 0 && bl0 < 0) {
				back = true;
			} else if (br0 >= 0 && bl0 > 0 && br0 < bl0) {
				back = true;
			} else {
				back = false;
			}
			if (front && back) {
				// Jumps past the closer. On "a #tag# b" with start 4, t is "a #t", so front is
				// true. f is "ag# b" with br0 2, so end is 4 + 2 + 2 = 8, just after the trailing
				// space.
				end = start + br0 + 2;
				return end;
			}

		}
		end = start;
		return end;

	}
    

	// Moves a cursor position so that it does not land inside a " @...: " mention token.
	public static int snapToMention(int start, String target) {
		// Same steps as snapToHashtag, but " @" opens a token and ": " closes it. start must lie
		// within 0..target.length(), or substring throws.
		String t;
		int end;
		if (!TextUtils.isEmpty(target)) {
			t = target.substring(0, start);
			String f = target.substring(start);
			int tl = t.length();
			int fl = f.length();
			// Example on "hi @amy: ok": start 3 sees " @" and returns 2, and start 8 sees ": " and
			// returns 9.
			if(tl>0&&fl>0){
				String t1 = t.substring(tl-1);
				String f1 = f.substring(0, 1);
				t1 = t1+f1;
				if(ViewHelper.isEqualNonEmpty(t1, " @")){
					start--;
					return start;
				}else if(ViewHelper.isEqualNonEmpty(t1, ": ")){
					start++;
					return start;
				}
			}
			int fl0 = t.lastIndexOf(" @");
			int fr0 = t.lastIndexOf(": ");
			// front is true when the last " @" before the cursor follows the last ": ", meaning
			// the mention is not yet closed at the cursor.
			boolean front = fl0 > fr0;
			int bl0 = f.indexOf(" @");
			int br0 = f.indexOf(": ");
			boolean back = false;
			// A ": " after the cursor counts only if no " @" comes before it, so the closer of a
			// later mention is not used.
			if (br0 >= 0 && bl0 < 0) {
				back = true;
			} else if (br0 >= 0 && bl0 > 0 && br0 < bl0) {
				back = true;
			} else {
				back = false;
			}
			if (front && back) {
				// With start 5 on "hi @amy: ok", t is "hi @a" and f is "my: ok", so br0 is 2 and
				// end is 5 + 2 + 2 = 9, just past the closing ": ".
				end = start + br0 + 2;
				return end;
			}

		}
		end = start;
		return end;

	}

	
   // Returns the mention name that ends right before the given position, or null.
   public static String extractMention(int start, String target) {
	   
        // Only the text before start is examined. Null comes back for an empty target, for start 0
        // or when nothing matches. A start beyond the length makes substring throw.
        if (!TextUtils.isEmpty(target)) {
		   String t = target.substring(0, start);
		   int tl = t.length();
	    	if(tl>0){
			int fl = t.lastIndexOf(" @");
			int fr = t.lastIndexOf(": ");
		      // fr == tl - 2 requires the text before the cursor to end with ": ", and the name
		      // runs from the last " @". Example: "hi @amy: " with start 9 gives fl 2 and fr 7, so
		      // substring(4) is "amy: ". Removing ": " leaves "amy". The replace also strips any
		      // other ": " inside that remainder.
		      if(fl>=0&&fr==tl-2){
			           return t.substring(fl+2).replace(": ", "");

		         }
			}
        }
		return null;
		 
	}

	// Returns the hashtag name that ends right before the given position, or null.
	public static String extractHashtag(int start, String target) {
        if (!TextUtils.isEmpty(target)) {
			String t = target.substring(0, start);
			int tl = t.length();
	    	if(tl>0){
				int fl = t.lastIndexOf(" #");
				int fr = t.lastIndexOf("# ");
		      // Example: "a #tag# " with start 8 gives fl 1 and fr 6 = tl - 2, so substring(3) is
		      // "tag# " and the result is "tag". Every "# " in the remainder is removed, not only
		      // the last one.
		      if(fl>=0&&fr==tl-2){
			           return t.substring(fl+2).replace("# ", "");
		       }
			  }
        }
		return null;
		 
	}

	/**
	 * The returned list is never null. It is empty for empty input, for an empty extracted array
	 * or when the first element fails. A failure midway keeps the items already added and drops
	 * the rest, because the single catch ends the loop.
	 */
	public static List<FashionClubItemModel> parseItemList(String ccmt) {
		List<FashionClubItemModel> models = new ArrayList<FashionClubItemModel>();
		try {
			if (!TextUtils.isEmpty(ccmt)) {
				// Logs the raw and the extracted response; logging only.
				Log.i("msg", "abim1" + ccmt);
				// The response is reduced to the text of its list array before decoding. An empty
				// result skips decoding and yields an empty list.
				ccmt = JsonParser.extractListArray(ccmt);
				Log.i("msg", "abim2" + ccmt);
				if (!TextUtils.isEmpty(ccmt)) {
					JSONArray list = new JSONArray(ccmt);
					if (list != null && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {
							JSONObject item = list.getJSONObject(i);
							if (item != null) {
								FashionClubItemModel model = new FashionClubItemModel();
								// Each scalar field is copied only when its key is present and not
								// JSON null, so a missing key leaves the model's default.
								// Android's getString turns numbers and booleans into text, so
								// counts and flags stay strings in the model.
								if (!item.isNull("id")) {
									String id = item.getString("id");
									model.setId(id);
								}
								if (!item.isNull("title")) {
									String title = item.getString("title");
									model.setTitle(title);
								}
								if (!item.isNull("info")) {
									String info = item.getString("info");
									model.setInfo(info);
								}
								if (!item.isNull("type")) {
									String type = item.getString("type");
									model.setType(type);
								}
								if (!item.isNull("image_id")) {
									String image_id = item.getString("image_id");
									model.setImage_id(image_id);
								}
								if (!item.isNull("image_path")) {
									String image_path = item
											.getString("image_path");
									model.setImage_path(image_path);
								}
								if (!item.isNull("user_id")) {
									String user_id = item.getString("user_id");
									model.setUser_id(user_id);
								}
								if (!item.isNull("user_name")) {
									String user_name = item
											.getString("user_name");
									model.setUser_name(user_name);
								}
								if (!item.isNull("user_icon")) {
									String user_icon = item
											.getString("user_icon");
									model.setUser_icon(user_icon);
								}
								if (!item.isNull("user_level")) {
									String user_level = item
											.getString("user_level");
									model.setUser_level(user_level);
								}
								if (!item.isNull("image_1_id")) {
									String image_1_id = item
											.getString("image_1_id");
									model.setImage_1_id(image_1_id);
								}
								if (!item.isNull("image_1_path")) {
									String image_1_path = item
											.getString("image_1_path");
									model.setImage_1_path(image_1_path);
								}
								if (!item.isNull("image_2_id")) {
									String image_2_id = item
											.getString("image_2_id");
									model.setImage_2_id(image_2_id);
								}
								if (!item.isNull("image_2_path")) {
									String image_2_path = item
											.getString("image_2_path");
									model.setImage_2_path(image_2_path);
								}
								if (!item.isNull("image_3_id")) {
									String image_3_id = item
											.getString("image_3_id");
									model.setImage_3_id(image_3_id);
								}
								if (!item.isNull("image_3_path")) {
									String image_3_path = item
											.getString("image_3_path");
									model.setImage_3_path(image_3_path);
								}
								if (!item.isNull("rank")) {
									String rank = item.getString("rank");
									model.setRank(rank);
								}
								if (!item.isNull("create_time")) {
									String create_time = item
											.getString("create_time");
									model.setCreate_time(create_time);
								}
								if (!item.isNull("self_favore")) {
									String self_favore = item
											.getString("self_favore");
									model.setSelf_favore(self_favore);
								}
								if (!item.isNull("favore_count")) {
									String favore_count = item
											.getString("favore_count");
									model.setFavore_count(favore_count);
								}
								if (!item.isNull("praise_count_image")) {
									String praise_count_image = item
											.getString("praise_count_image");
									model.setPraise_count_image(praise_count_image);
								}
								if (!item.isNull("praise_count_image_1")) {
									String praise_count_image_1 = item
											.getString("praise_count_image_1");
									model.setPraise_count_image_1(praise_count_image_1);
								}
								if (!item.isNull("praise_count_image_2")) {
									String praise_count_image_2 = item
											.getString("praise_count_image_2");
									model.setPraise_count_image_2(praise_count_image_2);
								}
								if (!item.isNull("praise_count_image_3")) {
									String praise_count_image_3 = item
											.getString("praise_count_image_3");
									model.setPraise_count_image_3(praise_count_image_3);
								}
								// The value for the no_praise_count field is read from the key
								// no_praise_count_image here. parseItem and parseComment read the
								// key no_praise_count for the same setter.
								if (!item.isNull("no_praise_count_image")) {
									String no_praise_count = item
											.getString("no_praise_count_image");
									model.setNo_praise_count(no_praise_count);
								}
								if (!item.isNull("self_praise")) {
									String self_praise = item
											.getString("self_praise");
									model.setSelf_praise(self_praise);
								}
								if (!item.isNull("comment_count")) {
									String comment_count = item
											.getString("comment_count");
									model.setComment_count(comment_count);
								}
								if (!item.isNull("sort")) {
									String sort = item.getString("sort");
									model.setSort(sort);
								}
								if (!item.isNull("place")) {
									String place = item.getString("place");
									model.setPlace(place);
								}
								if (!item.isNull("att_count")) {
									String att_count = item
											.getString("att_count");
									model.setAtt_count(att_count);
								}
								if (!item.isNull("self_att")) {
									String self_att = item.getString("self_att");
									model.setSelf_att(self_att);
								}
								if (!item.isNull("show_type")) {
									String show_type = item
											.getString("show_type");
									model.setShow_type(show_type);
								}
								if (!item.isNull("browse_count")) {
									String browse_count = item
											.getString("browse_count");
									model.setBrowse_count(browse_count);
								}
								if (!item.isNull("sex")) {
									String sex = item.getString("sex");
									model.setSex(sex);
								}
								// parseItemComments catches its own errors, so a bad entry inside
								// comment_list only shortens that list and the item is kept. A
								// comment_list value that is not an array throws here instead and
								// ends the whole loop.
								if (!item.isNull("comment_list")) {
									JSONArray comment_list = item
											.getJSONArray("comment_list");
									List<FashionClubItemCmmtModel> cmmtModels = parseItemComments(comment_list);
									if (cmmtModels != null) {
										model.setComment_list(cmmtModels);
									}
								}
								
								// Tags follow the same rule: errors inside parseTags are caught
								// there, but a non-array label_list ends the loop.
								if (!item.isNull("label_list")) {
									JSONArray label_list = item
											.getJSONArray("label_list");
									List<FashClubTagModel> tagModels = parseTags(label_list);
									if (tagModels != null) {
										model.setLabel_list(tagModels);
									}
								}
								// The model is added only after all its fields are set, so an item
								// that fails partway is left out.
								models.add(model);
							}
						}
				    }
		        }
			}
	    } catch (Exception e) {
		  e.printStackTrace();
	    }
		return models;

	}


	/**
	 * Decodes one object directly from the text, without JsonParser.extractListArray. It is
	 * synchronized on the class, a lock shared with parseComment and the array readers. Java locks
	 * are reentrant, so its calls to parseItemComments and parseTags do not block.
	 */
	public static synchronized FashionClubItemModel parseItem(String ccmt) {
		FashionClubItemModel model = null;
		try {
			if (!TextUtils.isEmpty(ccmt)) {
				JSONObject item = new JSONObject(ccmt);
				if (item != null) {
					 model = new FashionClubItemModel();
						if (!item.isNull("id")) {
							String id = item.getString("id");
							model.setId(id);
						}
						if (!item.isNull("title")) {
							String title = item.getString("title");
							model.setTitle(title);
						}
						if (!item.isNull("info")) {
							String info = item.getString("info");
							model.setInfo(info);
						}
						if (!item.isNull("type")) {
							String type = item.getString("type");
							model.setType(type);
						}
						if (!item.isNull("image_id")) {
							String image_id = item.getString("image_id");
							model.setImage_id(image_id);
						}
						if (!item.isNull("image_path")) {
							String image_path = item.getString("image_path");
							model.setImage_path(image_path);
						}
						if (!item.isNull("user_id")) {
							String user_id = item.getString("user_id");
							model.setUser_id(user_id);
						}
						if (!item.isNull("user_name")) {
							String user_name = item.getString("user_name");
							model.setUser_name(user_name);
						}
						if (!item.isNull("user_icon")) {
							String user_icon = item.getString("user_icon");
							model.setUser_icon(user_icon);
						}
						if (!item.isNull("user_level")) {
							String user_level = item.getString("user_level");
							model.setUser_level(user_level);
						}
						if (!item.isNull("image_1_id")) {
							String image_1_id = item.getString("image_1_id");
							model.setImage_1_id(image_1_id);
						}
						if (!item.isNull("image_1_path")) {
							String image_1_path = item
									.getString("image_1_path");
							model.setImage_1_path(image_1_path);
						}
						if (!item.isNull("image_2_id")) {
							String image_2_id = item.getString("image_2_id");
							model.setImage_2_id(image_2_id);
						}
						if (!item.isNull("image_2_path")) {
							String image_2_path = item
									.getString("image_2_path");
							model.setImage_2_path(image_2_path);
						}
						if (!item.isNull("image_3_id")) {
							String image_3_id = item.getString("image_3_id");
							model.setImage_3_id(image_3_id);
						}
						if (!item.isNull("image_3_path")) {
							String image_3_path = item
									.getString("image_3_path");
							model.setImage_3_path(image_3_path);
						}
						if (!item.isNull("rank")) {
							String rank = item.getString("rank");
							model.setRank(rank);
						}
						if (!item.isNull("create_time")) {
							String create_time = item.getString("create_time");
							model.setCreate_time(create_time);
						}
						if (!item.isNull("self_favore")) {
							String self_favore = item.getString("self_favore");
							model.setSelf_favore(self_favore);
						}
						if (!item.isNull("favore_count")) {
							String favore_count = item.getString("favore_count");
							model.setFavore_count(favore_count);
						}
						if (!item.isNull("praise_count_image")) {
							String praise_count_image = item
									.getString("praise_count_image");
							model.setPraise_count_image(praise_count_image);
						}
						if (!item.isNull("praise_count_image_1")) {
							String praise_count_image_1 = item
									.getString("praise_count_image_1");
							model.setPraise_count_image_1(praise_count_image_1);
						}
						if (!item.isNull("praise_count_image_2")) {
							String praise_count_image_2 = item
									.getString("praise_count_image_2");
							model.setPraise_count_image_2(praise_count_image_2);
						}
						if (!item.isNull("praise_count_image_3")) {
							String praise_count_image_3 = item
									.getString("praise_count_image_3");
							model.setPraise_count_image_3(praise_count_image_3);
						}
						// This reader takes the key no_praise_count, while parseItemList reads
						// no_praise_count_image into the same setter.
						if (!item.isNull("no_praise_count")) {
							String no_praise_count = item
									.getString("no_praise_count");
							model.setNo_praise_count(no_praise_count);
						}
						if (!item.isNull("self_praise")) {
							String self_praise = item.getString("self_praise");
							model.setSelf_praise(self_praise);
						}
						if (!item.isNull("comment_count")) {
							String comment_count = item
									.getString("comment_count");
							model.setComment_count(comment_count);
						}
						if (!item.isNull("sort")) {
							String sort = item.getString("sort");
							model.setSort(sort);
						}
						if (!item.isNull("place")) {
							String place = item.getString("place");
							model.setPlace(place);
						}
						if (!item.isNull("att_count")) {
							String att_count = item.getString("att_count");
							model.setAtt_count(att_count);
						}
						if (!item.isNull("self_att")) {
							String self_att = item.getString("self_att");
							model.setSelf_att(self_att);
						}
						if (!item.isNull("show_type")) {
							String show_type = item.getString("show_type");
							model.setShow_type(show_type);
						}
						if (!item.isNull("browse_count")) {
							String browse_count = item
									.getString("browse_count");
							model.setBrowse_count(browse_count);
						}
						if (!item.isNull("sex")) {
							String sex = item.getString("sex");
							model.setSex(sex);
						}
						// Nested arrays go through parseItemComments and parseTags as in
						// parseItemList. Here, though, a non-array value throws to the catch, and
						// the whole item is returned as null.
						if (!item.isNull("comment_list")) {
							JSONArray comment_list = item
									.getJSONArray("comment_list");
							List<FashionClubItemCmmtModel> cmmtModels = parseItemComments(comment_list);
							if (cmmtModels != null) {
								model.setComment_list(cmmtModels);
							}
						}
						if (!item.isNull("label_list")) {
							JSONArray label_list = item
									.getJSONArray("label_list");
							List<FashClubTagModel> tagModels = parseTags(label_list);
							if (tagModels != null) {
								model.setLabel_list(tagModels);
							}
						}


					}
				}

		} catch (Exception e) {
			e.printStackTrace();
			// Discards the partly filled model, so any failure gives null instead of an incomplete
			// item.
			model = null;
		}
		return model;

	}



	/**
	 * Builds one comment-page model from an object. The scalar fields mirror parseItem plus
	 * topic_id, without place, att_count and self_att. It holds two comment arrays instead of one
	 * and returns null on empty input or any failure.
	 */
	public static synchronized FashionClubCmmtModel parseComment(String ccmt) {
		FashionClubCmmtModel model = null;
		try {
			if (!TextUtils.isEmpty(ccmt)) {
				JSONObject item = new JSONObject(ccmt);
				if (item != null) {
					model = new FashionClubCmmtModel();
					if (!item.isNull("id")) {
						String id = item.getString("id");
						model.setId(id);
					}
					if (!item.isNull("topic_id")) {
						String topic_id = item.getString("topic_id");
						model.setTopic_id(topic_id);
					}
					if (!item.isNull("title")) {
						String title = item.getString("title");
						model.setTitle(title);
					}
					if (!item.isNull("info")) {
						String info = item.getString("info");
						model.setInfo(info);
					}
					if (!item.isNull("type")) {
						String type = item.getString("type");
						model.setType(type);
					}
					if (!item.isNull("image_id")) {
						String image_id = item.getString("image_id");
						model.setImage_id(image_id);
					}
					if (!item.isNull("image_path")) {
						String image_path = item.getString("image_path");
						model.setImage_path(image_path);
					}
					if (!item.isNull("user_id")) {
						String user_id = item.getString("user_id");
						model.setUser_id(user_id);
					}
					if (!item.isNull("user_name")) {
						String user_name = item.getString("user_name");
						model.setUser_name(user_name);
					}
					if (!item.isNull("user_icon")) {
						String user_icon = item.getString("user_icon");
						model.setUser_icon(user_icon);
					}
					if (!item.isNull("user_level")) {
						String user_level = item.getString("user_level");
						model.setUser_level(user_level);
					}
					if (!item.isNull("image_1_id")) {
						String image_1_id = item.getString("image_1_id");
						model.setImage_1_id(image_1_id);
					}
					if (!item.isNull("image_1_path")) {
						String image_1_path = item.getString("image_1_path");
						model.setImage_1_path(image_1_path);
					}
					if (!item.isNull("image_2_id")) {
						String image_2_id = item.getString("image_2_id");
						model.setImage_2_id(image_2_id);
					}
					if (!item.isNull("image_2_path")) {
						String image_2_path = item.getString("image_2_path");
						model.setImage_2_path(image_2_path);
					}
					if (!item.isNull("image_3_id")) {
						String image_3_id = item.getString("image_3_id");
						model.setImage_3_id(image_3_id);
					}
					if (!item.isNull("image_3_path")) {
						String image_3_path = item.getString("image_3_path");
						model.setImage_3_path(image_3_path);
					}
					if (!item.isNull("rank")) {
						String rank = item.getString("rank");
						model.setRank(rank);
					}
					if (!item.isNull("create_time")) {
						String create_time = item.getString("create_time");
						model.setCreate_time(create_time);
					}
					if (!item.isNull("self_favore")) {
						String self_favore = item.getString("self_favore");
						model.setSelf_favore(self_favore);
					}
					if (!item.isNull("favore_count")) {
						String favore_count = item.getString("favore_count");
						model.setFavore_count(favore_count);
					}
					if (!item.isNull("praise_count_image")) {
						String praise_count_image = item
								.getString("praise_count_image");
						model.setPraise_count_image(praise_count_image);
					}
					if (!item.isNull("praise_count_image_1")) {
						String praise_count_image_1 = item
								.getString("praise_count_image_1");
						model.setPraise_count_image_1(praise_count_image_1);
					}
					if (!item.isNull("praise_count_image_2")) {
						String praise_count_image_2 = item
								.getString("praise_count_image_2");
						model.setPraise_count_image_2(praise_count_image_2);
					}
					if (!item.isNull("praise_count_image_3")) {
						String praise_count_image_3 = item
								.getString("praise_count_image_3");
						model.setPraise_count_image_3(praise_count_image_3);
					}
					if (!item.isNull("no_praise_count")) {
						String no_praise_count = item
								.getString("no_praise_count");
						model.setNo_praise_count(no_praise_count);
					}
					if (!item.isNull("self_praise")) {
						String self_praise = item.getString("self_praise");
						model.setSelf_praise(self_praise);
					}
					if (!item.isNull("comment_count")) {
						String comment_count = item.getString("comment_count");
						model.setComment_count(comment_count);
					}
					if (!item.isNull("sort")) {
						String sort = item.getString("sort");
						model.setSort(sort);
					}

					if (!item.isNull("show_type")) {
						String show_type = item.getString("show_type");
						model.setShow_type(show_type);
					}
					if (!item.isNull("browse_count")) {
						String browse_count = item.getString("browse_count");
						model.setBrowse_count(browse_count);
					}
					if (!item.isNull("sex")) {
						String sex = item.getString("sex");
						model.setSex(sex);
					}
					// hot_list and general_list are parsed separately by parseItemComments into
					// two lists. A non-array value for either throws and makes the method return
					// null.
					if (!item.isNull("hot_list")) {
						JSONArray hot_list = item.getJSONArray("hot_list");
						List<FashionClubItemCmmtModel> cmmtModels = parseItemComments(hot_list);
						if (cmmtModels != null) {
							model.setHot_list(cmmtModels);
						}
					}
					if (!item.isNull("general_list")) {
						JSONArray general_list = item
								.getJSONArray("general_list");
						List<FashionClubItemCmmtModel> cmmtModels = parseItemComments(general_list);
						if (cmmtModels != null) {
							model.setGeneral_list(cmmtModels);
						}
					}

					// Tags are read as in parseItem. A malformed tag entry only shortens the tag
					// list, because parseTags catches its own errors.
					if (!item.isNull("label_list")) {
						JSONArray label_list = item.getJSONArray("label_list");
						List<FashClubTagModel> tagModels = parseTags(label_list);
						if (tagModels != null) {
							model.setLabel_list(tagModels);
						}
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			model = null;
		}
		return model;

	}
	
	
	/**
	 * Takes an already decoded array and returns a list that is never null; a null or empty array
	 * gives an empty list. One catch covers the loop, so a failing element ends it while earlier
	 * comments are kept. Callers therefore keep their parent model even when a comment is
	 * malformed.
	 */
	public static synchronized List<FashionClubItemCmmtModel> parseItemComments(JSONArray list) {
		List<FashionClubItemCmmtModel> models = new ArrayList<FashionClubItemCmmtModel>();
		try {
			if (list != null && list.length() > 0) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					if (item != null) {
						FashionClubItemCmmtModel model = new FashionClubItemCmmtModel();
						// As in the other readers, a key that is missing or JSON null is skipped,
						// and other values are stored as strings.
						if (!item.isNull("topic_id")) {
							String topic_id = item.getString("topic_id");
							model.setTopic_id(topic_id);
						}
						if (!item.isNull("comment_id")) {
							String comment_id = item.getString("comment_id");
							model.setComment_id(comment_id);
						}
						if (!item.isNull("type")) {
							String type = item.getString("type");
							model.setType(type);
						}
						if (!item.isNull("create_time")) {
							String create_time = item.getString("create_time");
							model.setCreate_time(create_time);
						}
						if (!item.isNull("from_user_id")) {
							String from_user_id = item
									.getString("from_user_id");
							model.setFrom_user_id(from_user_id);
						}
						if (!item.isNull("from_user_name")) {
							String from_user_name = item
									.getString("from_user_name");
							model.setFrom_user_name(from_user_name);
						}
						if (!item.isNull("from_user_icon")) {
							String from_user_icon = item
									.getString("from_user_icon");
							model.setFrom_user_icon(from_user_icon);
						}
						if (!item.isNull("from_user_level")) {
							String from_user_level = item
									.getString("from_user_level");
							model.setFrom_user_level(from_user_level);
						}
						if (!item.isNull("from_vip_name")) {
							String from_vip_name = item
									.getString("from_vip_name");
							model.setFrom_vip_name(from_vip_name);
						}
						if (!item.isNull("to_user_id")) {
							String to_user_id = item.getString("to_user_id");
							model.setTo_user_id(to_user_id);
						}
						if (!item.isNull("to_user_name")) {
							String to_user_name = item
									.getString("to_user_name");
							model.setTo_user_name(to_user_name);
						}
						if (!item.isNull("to_user_icon")) {
							String to_user_icon = item
									.getString("to_user_icon");
							model.setTo_user_icon(to_user_icon);
						}
						if (!item.isNull("to_user_level")) {
							String to_user_level = item
									.getString("to_user_level");
							model.setTo_user_level(to_user_level);
						}
						if (!item.isNull("content")) {
							String content = item.getString("content");
							model.setContent(content);
						}
						if (!item.isNull("praise_count")) {
							String praise_count = item
									.getString("praise_count");
							model.setPraise_count(praise_count);
						}
						if (!item.isNull("self_praise")) {
							String self_praise = item
									.getString("self_praise");
							model.setSelf_praise(self_praise);
						}
						if (!item.isNull("ishost")) {
							String ishost = item.getString("ishost");
							model.setIshost(ishost);
						}
						// parseCommentPictures catches its own errors, so a bad picture does not
						// drop the comment. A contentPicture value that is not an array throws
						// here, however, and ends this loop.
						if (!item.isNull("contentPicture")) {
							JSONArray picList = item
									.getJSONArray("contentPicture");
							List<FashionClubItemCmmtPicModel> cmmtPicModels = parseCommentPictures(picList);
							if (cmmtPicModels != null) {
								model.setContentPicture(cmmtPicModels);
							}
						}
						// Added only after all fields, including pictures, are set.
						models.add(model);

					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return models;

	}

	/**
	 * Follows the same rules as parseItemComments. A null or empty array gives an empty list, a
	 * failing element ends the loop with the earlier pictures kept, and each present, non-null key
	 * is stored as a string.
	 */
	public static synchronized List<FashionClubItemCmmtPicModel> parseCommentPictures(JSONArray list) {
		List<FashionClubItemCmmtPicModel> models = new ArrayList<FashionClubItemCmmtPicModel>();
		try {
			if (list != null && list.length() > 0) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					if (item != null) {
						FashionClubItemCmmtPicModel model = new FashionClubItemCmmtPicModel();
						if (!item.isNull("path")) {
							String path = item.getString("path");
							model.setPath(path);
						}
						if (!item.isNull("image_id")) {
							String image_id = item.getString("image_id");
							model.setImage_id(image_id);
						}
						if (!item.isNull("selectedFlag")) {
							String selectedFlag = item.getString("selectedFlag");
							model.setSelectedFlag(selectedFlag);
						}
						if (!item.isNull("uploadUrl")) {
							String uploadUrl = item.getString("uploadUrl");
							model.setUploadUrl(uploadUrl);
						}
						models.add(model);

					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return models;

	}

	/**
	 * Follows the same rules as parseCommentPictures. Each object yields one tag model holding its
	 * label id, name and flag as strings, and the result is never null.
	 */
	public static synchronized List<FashClubTagModel> parseTags(JSONArray list) {
		List<FashClubTagModel> models = new ArrayList<FashClubTagModel>();
		try {
			if (list != null && list.length() > 0) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					if (item != null) {
						FashClubTagModel model = new FashClubTagModel();
						if (!item.isNull("label_id")) {
							String label_id = item.getString("label_id");
							model.setLabel_id(label_id);
						}
						if (!item.isNull("label_name")) {
							String label_name = item.getString("label_name");
							model.setLabel_name(label_name);
						}
						if (!item.isNull("label_flag")) {
							String label_flag = item.getString("label_flag");
							model.setLabel_flag(label_flag);
						}
						models.add(model);

					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return models;

	}
	
	/**
	 * Appends to the shared BaseApplication.fashTags only when model is non-null and containsTag
	 * finds no entry with the same label id. It returns true only when it appended. If fashTags is
	 * null, containsTag returns false, the add throws, the catch prints it and false is returned.
	 */
	public static boolean addTag(FashClubTagModel model){
		boolean sign = false;
		try {
			if (model!=null&&!containsTag(model.getLabel_id())) {
				BaseApplication.fashTags.add(model);
				sign = true;
			}
		} catch (Exception e) {
				e.printStackTrace();
		}
		return sign;
	}
	
	/**
	 * Matches by label name rather than by the label id that addTag checks, and removes only the
	 * first match. The break also stops the loop before the index shift caused by remove can skip
	 * entries. Returns false for an empty name, a null or empty list, or no match.
	 */
	public static boolean removeTag(String tagName){
		boolean sign = false;
		 try {
			 // Logging only.
			 Log.i("msgsss", "remove tagname"+tagName);
			if (!TextUtils.isEmpty(tagName)&&BaseApplication.fashTags!=null&&BaseApplication.fashTags.size()>0) {
				for (int i = 0; i < BaseApplication.fashTags.size(); i++) {
					FashClubTagModel item = BaseApplication.fashTags.get(i);
					if (item!=null&& ViewHelper.isEqualNonEmpty(item.getLabel_name(), tagName)) {
						BaseApplication.fashTags.remove(i);
						sign = true;
						break;
					}
				}
		     }
		} catch (Exception e) {
			e.printStackTrace();
	   }
		return sign;
	}
    
    /**
     * Scans BaseApplication.fashTags in order, comparing label ids with
     * ViewHelper.isEqualNonEmpty, and returns false for a null or empty list. Unlike the parsers
     * it is not synchronized, so the shared list is read without a lock.
     */
    public static boolean containsTag(String tagId){
    	boolean sign = false;
		if (BaseApplication.fashTags!=null&&BaseApplication.fashTags.size()>0) {
			for (int i = 0; i < BaseApplication.fashTags.size(); i++) {
				FashClubTagModel item = BaseApplication.fashTags.get(i);
				if (item!=null&& ViewHelper.isEqualNonEmpty(item.getLabel_id(), tagId)) {
					sign = true;
					break;
				}
			}
	     }
		return sign;
	}




	/**
	 * Follows the same flow as parseItemList. It cuts out the list array with
	 * JsonParser.extractListArray, decodes it, and copies url and image when they are present and
	 * not null. The result is never null and keeps the entries read before any failing element.
	 */
	public static List<AdvModel> parseAdvList(String result) {
		List<AdvModel> models = new ArrayList<AdvModel>();
		try {
			if (!TextUtils.isEmpty(result)) {
				result = JsonParser.extractListArray(result);
				if (!TextUtils.isEmpty(result)) {
					JSONArray list = new JSONArray(result);
					if (list != null && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {
							JSONObject item = list.getJSONObject(i);
							if (item != null) {
								AdvModel model = new AdvModel();
								if (!item.isNull("url")) {
									String url = item.getString("url");
									model.setUrl(url);
								}
								if (!item.isNull("image")) {
									String image = item.getString("image");
									model.setImage(image);
								}
								// Each decoded object adds one model, even when both keys are
								// absent.
								models.add(model);
							}
						}
				
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return models;

	}
}
