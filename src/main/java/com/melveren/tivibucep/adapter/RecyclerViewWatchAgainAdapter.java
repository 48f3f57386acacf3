/*
 * Builds the catch-up screen as a vertical list of rows, each row holding a horizontal carousel of
 * titles. The constructor fills two index-aligned lists, row entries and icon URLs. It starts with
 * a fixed highlights row, then adds the categories under "/Tekrarizle" sorted by position, then
 * drops rows that are the catch-up catalog of a locked channel. On bind, the highlights row
 * fetches recommendations, resolves them to offerings and filters out locked-channel content.
 * Every other row fetches a static VOD group limited by the parental rating. Each async callback
 * checks that the holder is still at the position it was bound for before it touches any views.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.movieall.view.MovieAllActivity;
import com.melveren.tivibucep.activity.onecikanlar.view.OneCikanlarActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.era.Recommendations;
import com.melveren.tivibucep.retrofit.era.StaticVod;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.EraMovieModel;
import com.melveren.tivibucep.retrofit.model.EraStaticVodResponseModel;
import com.melveren.tivibucep.retrofit.model.NameListPair;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ReGroupList;
import com.melveren.tivibucep.retrofit.model.ReList;
import com.melveren.tivibucep.retrofit.model.StaticVOD;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.CategoryFounder;
import com.melveren.tivibucep.util.FinalInteger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RecyclerViewWatchAgainAdapter extends RecyclerView.Adapter<RecyclerViewWatchAgainAdapter.WatchAgainViewHolder> {

	/**
	 * Used to load icons with Glide, to build the child carousel adapters and to start activities
	 * from the "All" links.
	 */
	Context context;
	/**
	 * Each row's name is the shown title and its value is a category id or path, which is sent to
	 * the backend. The list is index-aligned with channelIcons.
	 */
	private List<NameValuePair> watchAgainContentList;
	/**
	 * Holds one icon URL per row, where an empty string means no icon. Every add or remove must
	 * hit both lists at the same index, or rows show the wrong icon.
	 */
	private List<String> channelIcons;

	/**
	 * Caches the views of one row so rebinding does not repeat the findViewById lookups.
	 */
	class WatchAgainViewHolder extends RecyclerView.ViewHolder {

		TextView watchAgainRecyclerContentTitle;
		TextView watchAgainRecyclerContentAllText;
		ImageView watchAgainRecyclerContentAllImage;
		ImageView watchAgainRecyclerContentChannelIcon;
		RecyclerView watchAgainRecyclerContentRecyclerView;
		TextView watchAgainRecyclerNoContent;

		WatchAgainViewHolder(View itemView) {

			super(itemView);
			watchAgainRecyclerContentTitle = itemView.findViewById(R.id.textView_watch_again_channel_name);
			watchAgainRecyclerContentAllText = itemView.findViewById(R.id.textView_watch_again_channel_all);
			watchAgainRecyclerContentAllImage = itemView.findViewById(R.id.imageView_watch_again_channel_all);
			watchAgainRecyclerContentChannelIcon = itemView.findViewById(R.id.imageView_watch_again_channel_image);
			watchAgainRecyclerContentRecyclerView = itemView.findViewById(R.id.recyclerView_watch_again_channel);
			watchAgainRecyclerNoContent = itemView.findViewById(R.id.textView_watch_again_no_content);

		}

	}

	public RecyclerViewWatchAgainAdapter(Context context) {

		watchAgainContentList = new ArrayList<>();
		channelIcons = new ArrayList<>();
		this.context = context;

		// The highlights row always goes first and uses the path as its value. It has no icon, so
		// an empty string is added to keep the lists aligned.
		NameValuePair onecikanlarPair = new NameValuePair();
		onecikanlarPair.setName("Öne Çıkanlar");
		onecikanlarPair.setValue("/Tekrarizle");
		watchAgainContentList.add(onecikanlarPair);
		channelIcons.add("");

		// The categories found under "/Tekrarizle" are sorted in place before they are turned into
		// rows.
		List<VodCategory> tempList = CategoryFounder.getInstance().getCategory(App.getGeneralInfo().getCategories(), "/Tekrarizle");
		// Orders categories by their ttgCategoryPosition custom data value, highest first. A
		// category without that value counts as 0, so positions 7, 3 and none sort as 7, 3, 0.
		// Integer.parseInt throws on a non-numeric value.
		Collections.sort(tempList, new Comparator<VodCategory>() {
			@Override
			public int compare(VodCategory t1, VodCategory t2) {
				int t1Position = 0, t2Position = 0;
				for (NameListPair nameListPair : t1.getCustomData()) {
					if (nameListPair.getName().equalsIgnoreCase("ttgCategoryPosition")) {
						if (nameListPair.getValues().size() > 0) {
							t1Position = Integer.parseInt(nameListPair.getValues().get(0));
						}
					}
				}
				for (NameListPair nameListPair : t2.getCustomData()) {
					if (nameListPair.getName().equalsIgnoreCase("ttgCategoryPosition")) {
						if (nameListPair.getValues().size() > 0) {
							t2Position = Integer.parseInt(nameListPair.getValues().get(0));
						}
					}
				}
				// The comparison is reversed, so the larger position sorts earlier.
				if (t1Position > t2Position) {
					return -1;
				} else if (t1Position < t2Position) {
					return 1;
				} else {
					return 0;
				}
			}
		});

		// Each category adds one row. Its icon is the first comma-separated item of the first
		// ttgCategoryIcon value, so "a.png,b.png" yields "a.png".
		for (int i = 0; i < tempList.size(); i++) {
			NameValuePair contentPair = new NameValuePair();
			contentPair.setName(tempList.get(i).getTitle());
			contentPair.setValue(tempList.get(i).getId());
			watchAgainContentList.add(contentPair);
			boolean isIconExist = false;
			for (int j = 0; j < tempList.get(i).getCustomData().size(); j++) {
				if (tempList.get(i).getCustomData().get(j).getName().equalsIgnoreCase("ttgCategoryIcon")) {
					if (tempList.get(i).getCustomData().get(j).getValues().size() > 0) {
						channelIcons.add(tempList.get(i).getCustomData().get(j).getValues().get(0).split(",")[0]);
						isIconExist = true;
					}
				}
			}
			// Adds a blank icon entry when none was found, so channelIcons stays in step with the
			// row list.
			if (!isIconExist) {
				channelIcons.add("");
			}
		}

		// The locked channel ids come from a pipe-separated subscriber preference, so "12|40"
		// becomes ["12","40"]. Guests skip this step, which means nothing is locked for them.
		List<String> lockedChannelIdList = new ArrayList<>();
		if (!App.getIsGuestUser()) {
			if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
				for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
					if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList")) {
						if (clientPreference.getValue() != null) {
							lockedChannelIdList.addAll(Arrays.asList(clientPreference.getValue().split("\\|")));
							break;
						}
					}
				}
			}
		}
		// Resolves the locked ids to Channel objects with a case-insensitive match. Ids with no
		// matching channel are ignored.
		List<Channel> lockedChannelList = new ArrayList<>();
		for (String lockedChannelIds : lockedChannelIdList) {
			if (App.getGeneralInfo().getChannelList() != null) {
				for (Channel channelList : App.getGeneralInfo().getChannelList()) {
					if (lockedChannelIds.equalsIgnoreCase(channelList.getChannelId())) {
						lockedChannelList.add(channelList);
						break;
					}
				}
			}
		}
		// Hide the categories that are the catch-up catalog of a locked channel
		for (int i = 0; i < watchAgainContentList.size(); i++) {
			// A row is removed from both lists in place, and i is then decremented so that the row
			// shifted into slot i is checked next and not skipped.
			boolean isRemoved = false;
			for (Channel channel : lockedChannelList) {
				for (NameValuePair customData : channel.getCustomData()) {
					if (customData.getName().equalsIgnoreCase("catchupCatalog")) {
						if (watchAgainContentList.get(i).getValue().equalsIgnoreCase(customData.getValue())) {
							watchAgainContentList.remove(i);
							channelIcons.remove(i);
							isRemoved = true;
							break;
						}
					}
				}
				if (isRemoved) {
					break;
				}
			}
			if (isRemoved) {
				i--;
			}
		}

	}

	@NonNull
	@Override
	public WatchAgainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		// attachToRoot is false because RecyclerView attaches the row view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_watch_again_item, parent, false);
		return new WatchAgainViewHolder(view);

	}

	@Override
	public void onBindViewHolder(@NonNull final WatchAgainViewHolder holder, int position) {

		// Reads everything through getAdapterPosition() rather than the position argument.
		holder.watchAgainRecyclerContentTitle.setText(watchAgainContentList.get(holder.getAdapterPosition()).getName());
		holder.watchAgainRecyclerContentChannelIcon.setContentDescription(watchAgainContentList.get(holder.getAdapterPosition()).getName());
		// Sets accessibility labels, and the "All" controls say "full list" after the row name.
		holder.watchAgainRecyclerContentAllText.setContentDescription(watchAgainContentList.get(holder.getAdapterPosition()).getName() + ", Tüm liste");
		holder.watchAgainRecyclerContentAllImage.setContentDescription(watchAgainContentList.get(holder.getAdapterPosition()).getName() + ", Tüm liste");

		// Visibility is set in both branches because holders are recycled, and a reused holder may
		// still show the previous row's icon.
		if (!channelIcons.get(holder.getAdapterPosition()).equals("")) {
			holder.watchAgainRecyclerContentChannelIcon.setVisibility(View.VISIBLE);
			Glide.with(context).load(channelIcons.get(holder.getAdapterPosition())).into(holder.watchAgainRecyclerContentChannelIcon);
		} else {
			holder.watchAgainRecyclerContentChannelIcon.setVisibility(View.GONE);
		}

		// The position is captured so that each callback can tell whether the holder has since
		// been rebound to another row or removed (NO_POSITION). In that case it drops the stale
		// result.
		final int boundPosition = holder.getAdapterPosition();
		// The highlights row is recognised by its name, not by its index.
		if (watchAgainContentList.get(holder.getAdapterPosition()).getName().equalsIgnoreCase("Öne Çıkanlar")) {
			// The subscriber id is sent as the user key, and this line assumes getUserInfo() and
			// the current user are non-null.
			String userTtgKey = App.getUserInfo().getCurrentUser().getSubscriberId();
			holder.watchAgainRecyclerContentAllText.setVisibility(View.VISIBLE);
			holder.watchAgainRecyclerContentAllImage.setVisibility(View.VISIBLE);
			// This is step one of two: recommendations for the row's path are fetched here, and
			// their VOD ids are resolved to full offerings in a second request.
			ERAApi.getInstance().getReMovies(userTtgKey, FinalInteger.CONTENT_RELATED,
					null, watchAgainContentList.get(holder.getAdapterPosition()).getValue(), 20, FinalInteger.MOST_POPULAR, "MOBIL", new Recommendations.GetListener() {
				@Override
				public void onSuccess(EraMovieModel eraMovieModel) {
					if (holder.getAdapterPosition() != boundPosition) {
						return;
					}

					if (eraMovieModel != null && eraMovieModel.getReList() != null && eraMovieModel.getReList().size() != 0) {
						// The numeric VOD ids are converted to strings, because the offerings
						// request takes a list of strings.
						List<String> listOfVodId = new ArrayList<>();
						for (ReList reList : eraMovieModel.getReList()) {
							listOfVodId.add(String.valueOf(reList.getVodId()));
						}
						// Only the locale and the id list are given, and every other filter is
						// passed as null.
						OBAApi.getInstance().getVodOfferings("tr-TR", null, null, null, null, null, null, null, listOfVodId, null, null,
								null, null, new Offerings.GetListener() {
									@Override
									public void onSuccess(List<VodOffering> vodOfferingList) {
										if (holder.getAdapterPosition() != boundPosition) {
											return;
										}
										if (vodOfferingList.size() != 0) {
											holder.watchAgainRecyclerNoContent.setVisibility(View.GONE);

											// The locked channels are resolved again at callback
											// time, in the same way as in the constructor, so the
											// current subscriber preferences apply.
											List<String> lockedChannelIdList = new ArrayList<>();
											if (!App.getIsGuestUser()) {
												if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
													for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
														if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList")) {
															if (clientPreference.getValue() != null) {
																lockedChannelIdList.addAll(Arrays.asList(clientPreference.getValue().split("\\|")));
																break;
															}
														}
													}
												}
											}
											List<Channel> lockedChannelList = new ArrayList<>();
											for (String lockedChannelIds : lockedChannelIdList) {
												if (App.getGeneralInfo().getChannelList() != null) {
													for (Channel channelList : App.getGeneralInfo().getChannelList()) {
														if (lockedChannelIds.equalsIgnoreCase(channelList.getChannelId())) {
															lockedChannelList.add(channelList);
															break;
														}
													}
												}
											}
											// An offering is dropped when its category ids contain
											// the catch-up catalog of any locked channel.
											List<VodOffering> newVodOfferingList = new ArrayList<>();
											for (VodOffering vodOffering : vodOfferingList) {
												boolean isExist = false;
												for (Channel channel : lockedChannelList) {
													String tempCatchUpCatalog = "";
													for (NameValuePair nameValuePair : channel.getCustomData()) {
														if (nameValuePair.getName().equalsIgnoreCase("catchupCatalog")) {
															tempCatchUpCatalog = nameValuePair.getValue();
															break;
														}
													}
													if (vodOffering.getCategoryIds().indexOf(tempCatchUpCatalog) > -1) {
														isExist = true;
														break;
													}
												}
												if (!isExist) {
													newVodOfferingList.add(vodOffering);
												}
											}

											// When every offering is filtered out, the no-content
											// message is shown, yet an adapter is still installed
											// with the empty list.
											if (newVodOfferingList.isEmpty()) {
												holder.watchAgainRecyclerNoContent.setVisibility(View.VISIBLE);
											}
											RecyclerViewMoviesHorizontalERAAdapter recyclerViewMoviesHorizontalERAAdapter = new RecyclerViewMoviesHorizontalERAAdapter(context, newVodOfferingList);

											// The child list scrolls horizontally and is not
											// reversed.
											LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
											holder.watchAgainRecyclerContentRecyclerView.setLayoutManager(linearLayoutManager);

											// Shows 20 placeholder items for 1000 ms, and hide()
											// then swaps in the real carousel adapter that was
											// given to Skeleton.
											final SkeletonScreen skeletonScreen = Skeleton.bind(holder.watchAgainRecyclerContentRecyclerView).adapter(recyclerViewMoviesHorizontalERAAdapter).load(R.layout.skeleton_item).count(20).show();
											holder.watchAgainRecyclerContentRecyclerView.postDelayed(new Runnable() {
												@Override
												public void run() {
													skeletonScreen.hide();
												}
											}, 1000);
										} else {
											holder.watchAgainRecyclerNoContent.setVisibility(View.VISIBLE);
										}
									}

									@Override
									public void onFailure(int code, String message) {
										if (holder.getAdapterPosition() != boundPosition) {
											return;
										}
										// Clearing the adapter keeps a recycled holder from
										// showing the carousel of its previous row.
										holder.watchAgainRecyclerContentRecyclerView.setAdapter(null);
										holder.watchAgainRecyclerNoContent.setVisibility(View.VISIBLE);
									}
								});
					} else {
						// An empty or missing recommendation list shows the message without making
						// the offerings request.
						holder.watchAgainRecyclerNoContent.setVisibility(View.VISIBLE);
					}

				}

				@Override
				public void onFailure(int code, String message) {
					if (holder.getAdapterPosition() != boundPosition) {
						return;
					}
					holder.watchAgainRecyclerContentRecyclerView.setAdapter(null);
					holder.watchAgainRecyclerNoContent.setVisibility(View.VISIBLE);
				}
			});

			// Reads the row at click time and ignores clicks once the holder has no position, for
			// example during removal.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

					Intent oneCikanlarIntent = new Intent(context, OneCikanlarActivity.class);
					// The "from" extra tells the target screen that it was opened from this list.
					oneCikanlarIntent.putExtra("from", "watch_again");
					oneCikanlarIntent.putExtra("category_title", watchAgainContentList.get(holder.getAdapterPosition()).getName());
					oneCikanlarIntent.putExtra("category_id", watchAgainContentList.get(holder.getAdapterPosition()).getValue());
					context.startActivity(oneCikanlarIntent);

				}
			};

			holder.watchAgainRecyclerContentAllText.setOnClickListener(onClickListener);
			holder.watchAgainRecyclerContentAllImage.setOnClickListener(onClickListener);

		} else {

			// The rating level stays null unless the user is not a guest and the parental control
			// preference parses as true. Integer.valueOf throws if the stored level is not
			// numeric.
			Integer ratingLevel = null;
			boolean isActiveParentalControlForVod = false;

			if (!App.getIsGuestUser()) {
				if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
					for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
						// The preference names here are matched case-sensitively, unlike the
						// case-insensitive checks elsewhere in this adapter.
						if (clientPreference.getName().equals("com.ericsson.iptv.portal.user.usingParentalControl")) {
							isActiveParentalControlForVod = Boolean.parseBoolean(clientPreference.getValue());
							break;
						}
					}
				}
				if (isActiveParentalControlForVod) {
					if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
						for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
							if (clientPreference.getName().equals("com.ericsson.iptv.portal.user.ratingLevel")) {
								ratingLevel = Integer.valueOf(clientPreference.getValue());
								break;
							}
						}
					}
				}
			}

			// The service titles are collected and passed as the service list for the static VOD
			// request.
			List<String> vodServiceIdList = new ArrayList<>();
			List<VodService> vodServiceList = App.getGeneralInfo().getServiceList();
			for (int i = 0; i < vodServiceList.size(); i++) {
				vodServiceIdList.add(vodServiceList.get(i).getTitle());
			}

			// The row's category id and the optional rating level are sent, and a null rating
			// level applies no age filter.
			ERAApi.getInstance().getStaticVodMovies(FinalInteger.VOD_DETAILS_PAGE, vodServiceIdList,
					watchAgainContentList.get(holder.getAdapterPosition()).getValue(), 10, null, ratingLevel, "MOBIL", 100, 1, new StaticVod.GetListener() {
				@Override
				public void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel, String message) {
					if (holder.getAdapterPosition() != boundPosition) {
						return;
					}

					// Only the first group's list is used, and null entries are skipped while
					// copying it.
					if (eraStaticVodResponseModel != null && eraStaticVodResponseModel.getReGroupList() != null && eraStaticVodResponseModel.getReGroupList().size() != 0 && eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD() != null && eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD().size() != 0) {
						holder.watchAgainRecyclerNoContent.setVisibility(View.GONE);
						// The "All" link is shown only when there is content, and it is hidden
						// again in the else branch.
						holder.watchAgainRecyclerContentAllText.setVisibility(View.VISIBLE);
						holder.watchAgainRecyclerContentAllImage.setVisibility(View.VISIBLE);
						List<StaticVOD> movieList = new ArrayList<>();
						for (StaticVOD movie : eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD()) {
							if (movie != null) {
								movieList.add(movie);
							}
						}
						RecyclerViewMoviesHorizontalStaticVodAdapter recyclerViewMoviesHorizontalStaticVodAdapter = new RecyclerViewMoviesHorizontalStaticVodAdapter(context, movieList);

						LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
						holder.watchAgainRecyclerContentRecyclerView.setLayoutManager(linearLayoutManager);

						final SkeletonScreen skeletonScreen = Skeleton.bind(holder.watchAgainRecyclerContentRecyclerView).adapter(recyclerViewMoviesHorizontalStaticVodAdapter).load(R.layout.skeleton_item).count(20).show();
						holder.watchAgainRecyclerContentRecyclerView.postDelayed(new Runnable() {
							@Override
							public void run() {
								skeletonScreen.hide();
							}
						}, 1000);
					} else {
						holder.watchAgainRecyclerNoContent.setVisibility(View.VISIBLE);
						holder.watchAgainRecyclerContentAllText.setVisibility(View.GONE);
						holder.watchAgainRecyclerContentAllImage.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFailure(String message) {
					if (holder.getAdapterPosition() != boundPosition) {
						return;
					}
					// On failure the carousel is cleared and the message shown, and the "All" link
					// visibility is left as it was.
					holder.watchAgainRecyclerContentRecyclerView.setAdapter(null);
					holder.watchAgainRecyclerNoContent.setVisibility(View.VISIBLE);

				}
			});

			// For category rows the "All" link opens the movie list screen with the same extras as
			// the highlights screen.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

					Intent movieAllIntent = new Intent(context, MovieAllActivity.class);
					movieAllIntent.putExtra("from", "watch_again");
					movieAllIntent.putExtra("category_title", watchAgainContentList.get(holder.getAdapterPosition()).getName());
					movieAllIntent.putExtra("category_id", watchAgainContentList.get(holder.getAdapterPosition()).getValue());
					context.startActivity(movieAllIntent);

				}
			};

			holder.watchAgainRecyclerContentAllText.setOnClickListener(onClickListener);
			holder.watchAgainRecyclerContentAllImage.setOnClickListener(onClickListener);

		}
	}

	@Override
	public int getItemCount() {

		// There is one row per remaining entry, counted after locked catch-up categories were
		// removed in the constructor.
		return watchAgainContentList.size();

	}

}
