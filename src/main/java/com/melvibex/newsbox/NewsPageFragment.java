/*
 * Shows one tab of the pager: depending on the position given at creation, either the saved
 * bookmarks or one of four news link lists. Each news list is loaded through the shared
 * MainActivity.application object. The adapter built here is stored back on that object
 * (firstAdapter to fourthAdapter, or searchAdapter and searchResults for bookmarks) so other code
 * can refresh it. Tapping a news row opens its link in WebDialog, or, for some rows of the third
 * list, in an outside app. Bookmark rows offer opening, editing, sharing and deleting, each going
 * through a dialog or BookmarkDatabase and then notifying application.itemListener. The fragment
 * must be created with newInstance, since onCreate reads the position from its arguments.
 */
package com.melvibex.newsbox;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.model.LinkItem;
import app.model.PageInfo;

import app.dialog.BookmarkUpdateDialog;
import app.dialog.BookmarkShareDialog;
import app.dialog.ConfirmDialog;

import db.BookmarkDatabase;
import prefs.Preferences;

/***********************************************************

     ** 탭 화면: 위치에 따라 링크 목록 또는 북마크 목록 **

***********************************************************/

public class NewsPageFragment extends Fragment {

    /**
     * One adapter per news tab. Only the field matching this fragment's position is set in
     * onCreateView; the other three stay null.
     */
    public ArrayAdapter<LinkItem> firstListAdapter;
    public ArrayAdapter<LinkItem> secondListAdapter;
    public ArrayAdapter<LinkItem> thirdListAdapter;
    public ArrayAdapter<LinkItem> fourthListAdapter;

    /**
     * The single list of this tab. Its adapter and click listener depend on position.
     */
    public ListView listView;
    /**
     * Set only on the bookmark tab, over the list read from BookmarkDatabase, and also published
     * as application.searchAdapter.
     */
    public ArrayAdapter<PageInfo> bookmarkAdapter;
    /**
     * Opened only on the bookmark tab. The edit and delete handlers of BookmarkAdapter use it
     * later.
     */
    BookmarkDatabase bookmarkDatabase;
    /**
     * Set to true when the bookmark list is built and after each saved edit. Nothing shown here
     * sets it back to false.
     */
    public boolean bookmarkChanged = false;

    /**
     * Tab index read from the arguments. onCreateView maps it to a list with Math.abs(position -
     * 4).
     */
    private int position;

    /**
     * Kept in a field because the save and cancel listeners are built before the dialog exists.
     * They reach it later through this field to read its inputs and dismiss it.
     */
    private BookmarkUpdateDialog editDialog;

    /**
     * Stores the tab index in the argument bundle, which the framework keeps when it re-creates
     * the fragment, so onCreate can read it back.
     */
    public static NewsPageFragment newInstance(int position) {
        NewsPageFragment fragment = new NewsPageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null if the fragment was built without newInstance, and this line
        // would then throw.
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.content_item, container, false);

        // Uses the static MainActivity.mainActivity as the context for adapters, the database and
        // intents, so it must be set before this view is built.
        final Context context = MainActivity.mainActivity;

        listView = (ListView) rootView.findViewById(R.id.myList);

        // The distance from 4 picks the content: 4 gives 0 (bookmarks), 3 gives 1, 2 gives 2, 1
        // gives 3 and 0 gives 4. Positions 5 to 8 also map to 1 to 4. Any other value matches no
        // case, and the list is left without an adapter.
        switch(Math.abs(position - 4))
        {
            case 0 :
            {
                // 북마크
                bookmarkDatabase = new BookmarkDatabase(context);

                List<PageInfo> bookmarks;

                // A stored order of -1 falls back to order 0. Any other stored value is passed to
                // getBookmarks as the sort key.
                if(Preferences.getInt("bookmark_orderby", context) == -1)
                    bookmarks = bookmarkDatabase.getBookmarks(0);
                else
                    bookmarks = bookmarkDatabase.getBookmarks(Preferences.getInt("bookmark_orderby", context));

                // The base ArrayAdapter gets the bookmark_lists layout and R.id.name, but getView
                // below fills every row itself.
                bookmarkAdapter = new BookmarkAdapter(context, R.layout.bookmark_lists, R.id.name, bookmarks);
                listView.setAdapter(bookmarkAdapter);

                // Registering this adapter and its list on the application lets other code refresh
                // the list. The row handlers of BookmarkAdapter read searchResults back by
                // position.
                MainActivity.application.searchAdapter = bookmarkAdapter;

                MainActivity.application.searchResults = bookmarks;
                bookmarkAdapter.notifyDataSetChanged();

                // Marks the bookmark list as freshly loaded for any code that checks this flag.
                bookmarkChanged = true;

                break;
            }

            case 1 :
            {
                // Loads the first news list starting from 0 before the adapter is made. The
                // adapter is built over the list object that application.currentList refers to at
                // this point.
                MainActivity.application.loadFirstType(0);

                firstListAdapter = new NewsListAdapter(context, R.layout.item_info, R.id.name, MainActivity.application.currentList);
                listView.setAdapter(firstListAdapter);

                firstListAdapter.notifyDataSetChanged();

                // Published so code outside this fragment can refresh the first tab after changing
                // its data.
                MainActivity.application.firstAdapter = firstListAdapter;

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                        try
                        {
                            // The link comes from application.firstList at the tapped index, not
                            // from the adapter. A null link or the text "null" leaves the tap
                            // without effect.
                            if(MainActivity.application.firstList.get(position).getLink() != null && !MainActivity.application.firstList.get(position).getLink().equals("null"))
                            {
                                Intent intent_news = new Intent(context, WebDialog.class);
                                intent_news.putExtra("url", MainActivity.application.firstList.get(position).getLink());

                                startActivity(intent_news);
                            }

                        }
                        catch(Exception e)
                        {
                            // Any exception, such as an index past the end of firstList or no
                            // activity to start, is caught here and the tap is ignored.
                            ;
                        }
                    }

                });

                break;
            }

            case 2 :
            {
                // Same flow as the first tab, using the second list and secondAdapter.
                MainActivity.application.loadSecondType(0);

                secondListAdapter = new NewsListAdapter(context, R.layout.item_info, R.id.name, MainActivity.application.currentList);
                listView.setAdapter(secondListAdapter);

                secondListAdapter.notifyDataSetChanged();

                MainActivity.application.secondAdapter = secondListAdapter;

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        try
                        {
                            // Reads secondList at the tapped index, with the same null and "null"
                            // checks as the first tab.
                            if(MainActivity.application.secondList.get(position).getLink() != null && !MainActivity.application.secondList.get(position).getLink().equals("null"))
                            {
                                Intent intent_news = new Intent(context, WebDialog.class);
                                intent_news.putExtra("url", MainActivity.application.secondList.get(position).getLink());

                                startActivity(intent_news);
                            }
                        }

                        catch(Exception e)
                        {
                            ;
                        }
                    }

                });

                break;
            }

            case 3 :
            {
                // Loads the third list. Unlike the other tabs, its rows may open outside the app.
                MainActivity.application.loadThirdType(0);

                thirdListAdapter = new NewsListAdapter(context, R.layout.item_info, R.id.name, MainActivity.application.currentList);
                listView.setAdapter(thirdListAdapter);

                thirdListAdapter.notifyDataSetChanged();

                MainActivity.application.thirdAdapter = thirdListAdapter;

                // 클릭
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        try
                        {
                            if(MainActivity.application.thirdList.get(position).getLink() != null && !MainActivity.application.thirdList.get(position).getLink().equals("null"))
                            {
                                final Intent external_intent;

                                // A row with type "1" and kind "3" goes to whatever app handles
                                // ACTION_VIEW for its link. Every other row opens in WebDialog;
                                // for example, type "1" with kind "2" still opens in WebDialog.
                                if(MainActivity.application.thirdList.get(position).getType().equals("1") && MainActivity.application.thirdList.get(position).getKind().equals("3"))
                                {
                                    external_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.application.thirdList.get(position).getLink()));
                                }
                                else
                                {
                                    external_intent = new Intent(context, WebDialog.class);
                                    external_intent.putExtra("url", MainActivity.application.thirdList.get(position).getLink());
                                }

                                // If no app handles the ACTION_VIEW link, the exception is caught
                                // below and nothing opens.
                                startActivity(external_intent);
                            }
                        }

                        catch(Exception e)
                        {
                            ;
                        }
                    }

                });

                break;
            }

            case 4 :
            {
                // Fourth tab, same as the first, using fourthList and fourthAdapter.
                MainActivity.application.loadFourthType(0);

                fourthListAdapter = new NewsListAdapter(context, R.layout.item_info, R.id.name, MainActivity.application.currentList);
                listView.setAdapter(fourthListAdapter);

                fourthListAdapter.notifyDataSetChanged();

                MainActivity.application.fourthAdapter = fourthListAdapter;

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        try
                        {
                            if(MainActivity.application.fourthList.get(position).getLink() != null && !MainActivity.application.fourthList.get(position).getLink().equals("null"))
                            {
                                Intent intent_news = new Intent(context, WebDialog.class);
                                intent_news.putExtra("url", MainActivity.application.fourthList.get(position).getLink());
                                startActivity(intent_news);
                            }
                        }

                        catch(Exception e)
                        {
                            ;
                        }
                    }

                });

                break;
            }
        }

        // The returned view holds only the list; what it shows depends on the case chosen above.
        return rootView;
    }

    /**
     * Renders news rows from the list given at construction. A regular row shows its name, logo
     * and an outside-link button. A row whose icon key is "-777" shows only its name, in orange.
     */
    private class NewsListAdapter extends ArrayAdapter<LinkItem> {
        private ArrayList<LinkItem> items;
        private int layoutId;

        public NewsListAdapter(Context context, int layout, int textViewResourceId, ArrayList<LinkItem> objects) {
            super(context, layout, textViewResourceId, objects);

            // Kept so getView reads the same list the base adapter counts.
            items = objects;
            layoutId = layout;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given. Every color and visibility below is set
            // again, because a recycled row may have been drawn in the other row style.
            View v 		= convertView;
            Activity mainActivity = MainActivity.mainActivity;

            if(v == null){
                LayoutInflater vi 	= (LayoutInflater)mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v 					= vi.inflate(layoutId, null);
            }

            // For a null item the row keeps whatever the recycled view showed, or the blank
            // inflated layout.
            final LinkItem link	= items.get(position);

            if(link != null)
            {
                ((TextView) v.findViewById(R.id.name)).setTextColor(Color.parseColor("#000000"));
                ((TextView) v.findViewById(R.id.name)).setText(link.getName());
                ((ImageView) v.findViewById(R.id.logo)).setVisibility(View.VISIBLE);
                ((LinearLayout) v.findViewById(R.id.btn_link)).setVisibility(View.VISIBLE);

                // The icon key must be non-null, because equals is called on it.
                if(!link.getIconKey().equals("-777")) {

                    // Resolves a drawable named "item_" plus the key, so key "12" looks up
                    // item_12. getIdentifier returns 0 when no such drawable exists.
                    int media_icon_id = getResources().getIdentifier("item_" + link.getIconKey(), "drawable", mainActivity.getPackageName());
                    ((ImageView) v.findViewById(R.id.logo)).setImageResource(media_icon_id);

                    ((LinearLayout) v.findViewById(R.id.btn_link)).setOnClickListener(new View.OnClickListener() {
                        // A new listener replaces the old one each time the row is bound, so a
                        // recycled row opens the link of its current item.
                        @Override
                        public void onClick(View v) {

                            if(link.getLink() != null && !link.getLink().equals("null"))
                            {
                                // Opens the item's link with ACTION_VIEW in an outside app chosen
                                // by the system.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getLink()));
                                startActivity(intent);
                            }
                        }
                    });
                }

                else
                {
                    ((TextView) v.findViewById(R.id.name)).setTextColor(Color.parseColor("#f48024"));
                    ((ImageView) v.findViewById(R.id.logo)).setVisibility(View.GONE);
                    ((LinearLayout) v.findViewById(R.id.btn_link)).setVisibility(View.GONE);
                }

            }

            return v;
        }
    }

    /**
     * Renders bookmark rows and wires five actions on each: open in an outside browser, open in
     * WebDialog, edit on long press, share, and delete.
     */
    class BookmarkAdapter extends ArrayAdapter<PageInfo> {

        private List<PageInfo> bookmarks;
        private int layoutId;

        /**
         * The last delete confirmation shown, kept so dismissListener and the confirm handler can
         * close it.
         */
        ConfirmDialog deleteDialog;

        /**
         * The last share dialog shown, closed by each of its three buttons.
         */
        BookmarkShareDialog shareDialog;

        /**
         * One cancel listener shared by every row's delete dialog. It dismisses whichever dialog
         * was stored last.
         */
        View.OnClickListener dismissListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(deleteDialog != null) deleteDialog.dismiss();
            }
        };

        public BookmarkAdapter(Context context, int layout, int textViewResourceId, List<PageInfo> objects) {
            super(context, layout, textViewResourceId, objects);

            bookmarks = objects;
            layoutId = layout;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled as in the news adapter, so every view state below is set for each
            // bind.
            View v 		= convertView;
            final Activity mainActivity = MainActivity.mainActivity;
            final Context context = mainActivity;

            if(v == null){
                LayoutInflater vi 	= (LayoutInflater)mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v 					= vi.inflate(layoutId, null);
            }

            // Taken from the list given at construction; the open and edit handlers read
            // application.searchResults instead.
            final PageInfo bookmark	= bookmarks.get(position);

            if(bookmark != null){
                ((TextView) v.findViewById(R.id.title)).setTextColor(Color.parseColor("#000000"));
                ((TextView) v.findViewById(R.id.title)).setText(bookmark.getTitle());
                ((TextView) v.findViewById(R.id.title_2)).setTextColor(Color.parseColor("#000000"));
                ((TextView) v.findViewById(R.id.title_2)).setText(bookmark.getTitle());
                ((TextView) v.findViewById(R.id.url)).setText(bookmark.getUrl());
                ((TextView) v.findViewById(R.id.regTime)).setText(bookmark.getSummary());

                // 설정에서 제목 보여주기 체크 여부로 메뉴 아이템 제목 보여주기 여부 결정
                boolean bookmark_setting_showTitle = Preferences.getBoolean("setting_bookmark_showType", context);

                // The showType setting picks one of two row styles. False shows the title, URL and
                // summary; true shows only title_2, which holds the same title. Each branch sets
                // all four views, because rows are recycled.
                View title = v.findViewById(R.id.title);

                if(bookmark_setting_showTitle == false) {
                    title.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.title_2).setVisibility(View.GONE);
                    v.findViewById(R.id.url).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.regTime).setVisibility(View.VISIBLE);
                }
                else {
                    title.setVisibility(View.GONE);
                    v.findViewById(R.id.title_2).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.url).setVisibility(View.GONE);
                    v.findViewById(R.id.regTime).setVisibility(View.GONE);
                }

                // 외부 브라우저 앱으로 열기
                ((ImageView) v.findViewById(R.id.action_bookmark_01)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the bookmark URL in an outside app. When no app can handle it,
                        // ActivityNotFoundException is caught and nothing happens.
                        Intent external_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bookmark.getUrl()));
                        try {
                            startActivity(external_intent);
                        } catch (ActivityNotFoundException e) {
                            ;
                        }
                    }
                });

                // 북마크 클릭
                // 상세보기
                ((LinearLayout) v.findViewById(R.id.bookmark_box)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_news = new Intent(context, WebDialog.class);
                        // Reads the URL from application.searchResults at this row's position.
                        // That was the same list as bookmarks when onCreateView registered this
                        // adapter.
                        intent_news.putExtra("url", MainActivity.application.searchResults.get(position).getUrl());
                        startActivity(intent_news);
                    }
                });

                // 북마크 롱클릭
                // 북마크 수정하기
                ((LinearLayout) v.findViewById(R.id.bookmark_box)).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        try {
                            // Builds the edit dialog with a save listener and a cancel listener.
                            // The save listener reads the dialog's inputs through the editDialog
                            // field.
                            editDialog = new BookmarkUpdateDialog(context, "북마크를 수정합니다.",
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                PageInfo newPageInfo = new PageInfo();

                                                // An empty name saves the bookmark titled "북마크 이름".
                                                // Either way the edited URL is copied and the pages
                                                // of the original row are kept.
                                                if (((EditText) editDialog.findViewById(R.id.name)).getText().toString().equals("")) {
                                                    newPageInfo.setTitle("북마크 이름");
                                                } else {
                                                    newPageInfo.setTitle(((EditText) editDialog.findViewById(R.id.name)).getText().toString());
                                                }
                                                newPageInfo.setUrl(((EditText) editDialog.findViewById(R.id.url)).getText().toString());
                                                // Copies the pages value from the row being edited,
                                                // so the saved object differs only in title and URL.
                                                newPageInfo.setPages(MainActivity.application.searchResults.get(position).getPages());

                                                // Writes the new object through BookmarkDatabase,
                                                // which decides how it relates to the stored rows.
                                                bookmarkDatabase.save(newPageInfo);

                                                bookmarkChanged = true;
                                                // Refreshes this tab, then tells
                                                // application.itemListener about the change. The
                                                // dialog closes only if the save and both
                                                // notifications succeed, since any exception skips
                                                // the dismiss.
                                                bookmarkAdapter.notifyDataSetChanged();
                                                MainActivity.application.itemListener.notifyChanged();
                                                if (editDialog != null) editDialog.dismiss();
                                            } catch (Exception e) {
                                                ;
                                            }
                                        }
                                    }, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (editDialog != null) editDialog.dismiss();
                                        }
                                    });
                            // Opens the dialog, then pre-fills name and URL with the current
                            // values of the row at this position in searchResults.
                            editDialog.show();

                            ((EditText) editDialog.findViewById(R.id.name)).setText(MainActivity.application.searchResults.get(position).getTitle());
                            ((EditText) editDialog.findViewById(R.id.url)).setText(MainActivity.application.searchResults.get(position).getUrl());
                        } catch (Exception e) {
                            ;
                        }

                        // Returning true consumes the long press, so the click listener on
                        // bookmark_box does not also fire.
                        return true;
                    }
                });

                // 북마크 공유하기
                ((ImageView) v.findViewById(R.id.action_bookmark_02)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Context activityContext = MainActivity.mainActivity;
                        try {
                            // The dialog text combines title and URL. Its three listeners copy,
                            // send and cancel, in that order.
                            shareDialog = new BookmarkShareDialog(activityContext,
                                    "제목: " + bookmark.getTitle() + "\n\n주소(URL):\n" + bookmark.getUrl(),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                // gets a handle to the clipboard service
                                                ClipboardManager clipboard = (ClipboardManager)
                                                        activityContext.getSystemService(Context.CLIPBOARD_SERVICE);

                                                // Only the URL goes to the clipboard, under the
                                                // label "label".
                                                ClipData clip = ClipData.newPlainText("label", bookmark.getUrl());

                                                // sets the clip to the clipboard
                                                clipboard.setPrimaryClip(clip);

                                                // Confirms the copy to the user before the dialog
                                                // closes.
                                                Toast.makeText(activityContext, "주소가 클립보드에 복사되었습니다", Toast.LENGTH_SHORT).show();

                                                if (shareDialog != null) shareDialog.dismiss();
                                            } catch (Exception e) {
                                                ;
                                            }
                                        }
                                    }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Sends the URL as plain text with the title as subject. A
                                    // chooser lets the user pick the receiving app.
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND); // intent 생성
                                    shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, bookmark.getUrl());
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, bookmark.getTitle());
                                    shareIntent.setType("text/plain");
                                    startActivity(Intent.createChooser(shareIntent, "공유에 사용할 애플리케이션 :"));

                                    // Closes the share dialog once the chooser has been started.
                                    if (shareDialog != null) shareDialog.dismiss();
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (shareDialog != null) shareDialog.dismiss();
                                }
                            });
                            shareDialog.show();
                        } catch (Exception e) {
                            ;
                        }
                    }
                });

                // 북마크 삭제
                ((ImageView) v.findViewById(R.id.action_bookmark_03)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Activity mainActivity = MainActivity.mainActivity;

                        try {
                            // The confirm listener deletes this row's bookmark; cancel uses the
                            // shared dismissListener.
                            deleteDialog = new ConfirmDialog(mainActivity, "이 북마크를 삭제할까요?", new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    try {
                                        // Deletes the PageInfo bound to this row, then refreshes
                                        // the adapter registered as searchAdapter and notifies
                                        // itemListener. An exception at any step skips the rest
                                        // and leaves the dialog open.
                                        bookmarkDatabase.delete(bookmark);
                                        MainActivity.application.searchAdapter.notifyDataSetChanged();
                                        MainActivity.application.itemListener.notifyChanged();
                                        if(deleteDialog != null) deleteDialog.dismiss();
                                    } catch(Exception e) {
                                        ;
                                    }
                                }
                            }, dismissListener );
                            // Any failure while building or showing the dialog is caught, and the
                            // tap does nothing.
                            deleteDialog.show();
                        }
                        catch(Exception e) {
                            ;
                        }
                    }
                });
            }

            // The returned row carries new listeners bound to this position and bookmark.
            return v;
        }
    }

}
