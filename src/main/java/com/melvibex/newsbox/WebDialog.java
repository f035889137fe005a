/*
 * Shows a web page in a WebView inside an activity, with a toolbar for back, forward, stop or
 * reload, home, close and a "more" menu. onCreate reads the start URL from the launching intent's
 * "url" extra, configures the WebView, installs PageViewClient and a chrome client, and wires the
 * buttons. PageViewClient writes the shared fields currentUrl and the toolbar button states as
 * pages start and finish, and hands every non-http(s) link to other apps through intents. The more
 * menu and the long-press handler copy, share or reopen the page, or save it through
 * BookmarkDialog into bookmarkStore, which initBookmarkStore creates as the last step of onCreate.
 * onPause and onResume pass the activity lifecycle on to the WebView.
 */
package com.melvibex.newsbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.dialog.BookmarkDialog;
import app.model.PageInfo;
import app.activity.LifecycleActivity;
import db.BookmarkDatabase;

import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity whose toolbar state is driven by PageViewClient callbacks rather than polled, so every
 * page start and finish re-syncs the buttons.
 */
public class WebDialog extends LifecycleActivity {

    WebView webView;
    ProgressBar progressBar;

    /**
     * Start URL from the intent extra; the home button reloads it. It is "" when the extras bundle
     * is missing and null when the bundle lacks the key.
     */
    String url;
    /**
     * Seeded with url in onCreate and replaced on every onPageStarted; the more menu copies,
     * shares and reopens this value.
     */
    String currentUrl;
    /**
     * Always this activity; the chrome client reads it to reach the window's decor view and
     * orientation.
     */
    Activity activity;
    /**
     * Consumed in onActivityResult for request code 1 and then cleared, so one callback receives
     * at most one value.
     */
    private ValueCallback< Uri > fileCallback;
    /**
     * Most recent bookmark dialog; bookmarkListener reads the edited title from it and both
     * listeners dismiss it.
     */
    private BookmarkDialog menuDialog;

    ImageButton backButton;
    ImageButton forwardButton;
    ImageButton pauseButton;

    /**
     * Builds a list dialog whose item index picks the action: 0 copies currentUrl, 1 opens the
     * bookmark dialog, 2 shares through a chooser, 3 hands currentUrl to another app with
     * ACTION_VIEW. Reordering the items array requires reordering the index branches.
     */
    private void showMoreMenu() {
        String[] items = { "주소 복사하기", "북마크 저장하기", "페이지 공유하기", "다른 브라우저로 열기" };

        AlertDialog.Builder builder = new AlertDialog.Builder( this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT );

        builder.setTitle( "더보기" );
        builder.setItems( items, new DialogInterface.OnClickListener() {

            public void onClick( DialogInterface dialog, int index ) {
                if ( index == 0 ) {
                    copyToClipboard( WebDialog.this, WebDialog.this.currentUrl );
                }
                else if ( index == 1 ) {
                    // The field is set before show() because both listeners passed here read
                    // menuDialog back when their buttons are pressed.
                    menuDialog = new BookmarkDialog( WebDialog.this, WebDialog.this.webView.getTitle(), bookmarkListener, dismissListener );
                    menuDialog.show();
                }
                else if ( index == 2 ) {
                    Intent intent = new Intent( Intent.ACTION_SEND );

                    intent.addCategory( Intent.CATEGORY_DEFAULT );
                    intent.putExtra( Intent.EXTRA_TEXT, WebDialog.this.currentUrl );
                    intent.setType( "text/plain" );

                    // A chooser makes the system show the app picker on every share.
                    Intent chooser = Intent.createChooser( intent, "공유에 사용할 애플리케이션 :" );

                    WebDialog.this.startActivity( chooser );
                }
                else if ( index == 3 ) {
                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( WebDialog.this.currentUrl ) );

                    WebDialog.this.startActivity( intent );
                }
            }
        } );

        builder.show();
    }

    /**
     * Static so the WebView long-press handler can reuse it; puts the text on the clipboard as a
     * plain-text clip and confirms with a short toast.
     */
    public static void copyToClipboard( Context con, String text ) {
        ClipboardManager myClip = ( ClipboardManager ) con.getSystemService( Context.CLIPBOARD_SERVICE );
        ClipData myClipData = ClipData.newPlainText( "label", text );

        myClip.setPrimaryClip( myClipData );
        Toast.makeText( con, "주소가 클립보드에 복사되었습니다", Toast.LENGTH_SHORT ).show();
    }

    /**
     * Saves the current page: the title starts as the WebView title, the edited dialog title then
     * replaces it, and the summary is the save time as year/month/day hour:minute:second on a
     * 24-hour clock. Any exception is swallowed, so a failed save shows no toast and leaves the
     * dialog open.
     */
    private View.OnClickListener bookmarkListener = new View.OnClickListener() {

        public void onClick( View v ) {
            try {
                PageInfo info = new PageInfo();

                info.setTitle( WebDialog.this.webView.getTitle() );
                // The bookmark URL comes from the WebView itself, not from currentUrl, so it
                // reflects the page actually shown.
                info.setUrl( WebDialog.this.webView.getUrl() );

                if ( WebDialog.this.menuDialog != null ) {
                    info.setTitle( WebDialog.this.menuDialog.getTitle() );
                }

                long curTime = System.currentTimeMillis();

                Date m_date = new Date( curTime );
                String d_str = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss" ).format( m_date );

                info.setSummary( d_str );
                // bookmarkStore exists only after initBookmarkStore, which onCreate runs last.
                WebDialog.this.bookmarkStore.addBookmark( info );

                if ( WebDialog.this.menuDialog != null ) {
                    WebDialog.this.menuDialog.dismiss();
                }

                Toast.makeText( WebDialog.this, "북마크에 저장했습니다.", Toast.LENGTH_SHORT ).show();
            }
            catch ( Exception e ) {}
        }
    };

    /**
     * Cancel path for BookmarkDialog; it only closes the dialog and saves nothing.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {

        public void onClick( View v ) {
            if ( WebDialog.this.menuDialog != null ) {
                WebDialog.this.menuDialog.dismiss();
            }
        }
    };

    /**
     * Black full-window host for a page's custom view, such as fullscreen video, added on top of
     * the decor view.
     */
    class FullscreenContainer extends FrameLayout {

        public FullscreenContainer( Context ctx ) {
            super( ctx );
            setBackgroundColor( ctx.getResources().getColor( android.R.color.black ) );
        }

        /**
         * Returning true consumes every touch the custom view leaves unhandled, so none reach the
         * page behind the container.
         */
        public boolean onTouchEvent( @SuppressWarnings( "unused" ) MotionEvent evt ) {
            return true;
        }
    }

    BookmarkDatabase bookmarkStore;

    /**
     * Keeps the toolbar in step with loading and decides which URLs the WebView loads itself.
     */
    class PageViewClient extends WebViewClient {


        /**
         * Once a load ends, the back and forward buttons take enabled or disabled drawables and
         * clickability from the history, the pause button switches to reload, and the progress bar
         * hides.
         */
        public void onPageFinished( WebView view, String url ) {

            if ( !WebDialog.this.webView.canGoForward() ) {
                WebDialog.this.forwardButton.setBackgroundResource( R.drawable.navi_btn_next_disabled );
                WebDialog.this.forwardButton.setClickable( false );
            }
            else {
                WebDialog.this.forwardButton.setBackgroundResource( R.drawable.navi_btn_next_selector );
                WebDialog.this.forwardButton.setClickable( true );
            }

            if ( !WebDialog.this.webView.canGoBack() ) {
                WebDialog.this.backButton.setBackgroundResource( R.drawable.navi_btn_back_disabled );
                WebDialog.this.backButton.setClickable( false );
            }
            else {
                WebDialog.this.backButton.setBackgroundResource( R.drawable.navi_btn_back_selector );
                WebDialog.this.backButton.setClickable( true );
            }

            WebDialog.this.pauseButton.setBackgroundResource( R.drawable.navi_btn_refresh_selector );
            // The listener is swapped on every page event, so the same button stops while a page
            // loads and reloads after it finishes.
            WebDialog.this.pauseButton.setOnClickListener( new View.OnClickListener() {

                public void onClick( View v ) {
                    WebDialog.this.webView.reload();
                }
            } );

            WebDialog.this.progressBar.setVisibility( View.GONE );
        }

        /**
         * Records the new URL for the more menu, shows progress, and turns the pause button into a
         * stop button until onPageFinished.
         */
        public void onPageStarted( WebView view, String url, Bitmap favicon ) {

            WebDialog.this.currentUrl = url;

            WebDialog.this.progressBar.setVisibility( View.VISIBLE );

            WebDialog.this.pauseButton.setBackgroundResource( R.drawable.navi_btn_cancel_selector );
            WebDialog.this.pauseButton.setOnClickListener( new View.OnClickListener() {

                public void onClick( View v ) {
                    WebDialog.this.webView.stopLoading();
                }
            } );

        }

        /**
         * Returns false to let the WebView load the URL itself and true when the URL is consumed
         * here. Any URL containing "data:text/html" and any http: or https: URL loads in place;
         * every other scheme returns true, even when no branch matches or starting an intent
         * fails. For example, "tel:123" opens the dialer with that number and returns true.
         */
        public boolean shouldOverrideUrlLoading( WebView view, String url ) {

            boolean isHandled = false;

            if ( url.contains( "data:text/html" ) ) {
                return false;
            }

            String scheme;

            if ( !url.startsWith( "http:" ) && !url.startsWith( "https:" ) ) {
                isHandled = true;

                // Store links are parsed as intent URIs and restricted to browsable handlers
                // before launch; a parse or launch failure is logged and falls through to the
                // final return true.
                if ( ( url.startsWith( "market://" ) ) || ( url.startsWith( "https://play.google.com" ) ) ) {
                    Intent intent;
                    try {
                        intent = Intent.parseUri( url, Intent.URI_INTENT_SCHEME );

                        if ( intent != null ) {
                            limitToBrowsable( intent );
                            WebDialog.this.startActivity( intent );
                        }

                        return true;

                    }
                    catch ( URISyntaxException | ActivityNotFoundException e ) {
                        e.printStackTrace();

                    }
                }
                else if ( url.startsWith( "tel:" ) ) {
                    Intent intent = new Intent( Intent.ACTION_DIAL, Uri.parse( url ) );

                    try {
                        WebDialog.this.startActivity( intent );
                    }
                    catch ( ActivityNotFoundException e ) {
                        e.printStackTrace();
                    }
                }
                else {
                    Intent intent;

                    String packageName;
                    if ( url.startsWith( "kakaolink:" ) ) {

                        intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
                        try {
                            WebDialog.this.startActivity( intent );
                        }
                        catch ( ActivityNotFoundException e ) {
                            e.printStackTrace();
                        }

                    }
                    else if ( url.startsWith( "sms:" ) ) {
                        intent = new Intent( Intent.ACTION_SENDTO, Uri.parse( url ) );

                        try {
                            WebDialog.this.startActivity( intent );
                        }
                        catch ( ActivityNotFoundException e ) {
                            e.printStackTrace();
                        }
                    }
                    else if ( url.startsWith( "intent:kakaolink" ) ) {
                        scheme = url.replace( "intent:kakaolink", "kakaolink" );
                        try {
                            intent = new Intent( Intent.ACTION_VIEW, Uri.parse( scheme ) );
                            WebDialog.this.startActivity( intent );
                        }
                        catch ( Exception e ) {
                            e.printStackTrace();
                            // If no app handles the rewritten link, a store details page for a
                            // fixed package is opened instead; this second launch is not inside a
                            // try.
                            intent = new Intent( Intent.ACTION_VIEW );
                            intent.setData( Uri.parse( "market://details?id=com.kakao.talk" ) );
                            WebDialog.this.startActivity( intent );
                        }
                        return true;

                    }
                    else if ( url.contains( "bandapp:" ) ) {
                        scheme = url.replace( "intent:bandapp", "bandapp" );
                        try {
                            intent = new Intent( Intent.ACTION_VIEW, Uri.parse( scheme ) );
                            WebDialog.this.startActivity( intent );
                        }
                        catch ( Exception e ) {
                            e.printStackTrace();
                            intent = new Intent( Intent.ACTION_VIEW );
                            intent.setData( Uri.parse( "market://details?id=com.nhn.android.band" ) );
                            WebDialog.this.startActivity( intent );
                        }
                        return true;

                    }
                    else if ( url.startsWith( "intent://" ) ) {
                        try {
                            intent = Intent.parseUri( url, Intent.URI_INTENT_SCHEME );
                            limitToBrowsable( intent );

                            packageName = intent.getPackage();

                            Intent existPackage = WebDialog.this.getPackageManager().getLaunchIntentForPackage( packageName );
                            if ( existPackage != null ) {
                                WebDialog.this.startActivity( intent );
                            }
                            else {
                                Intent marketIntent = new Intent( Intent.ACTION_VIEW );

                                marketIntent.setData( Uri.parse( "market://details?id=" + packageName ) );
                                WebDialog.this.startActivity( marketIntent );
                            }

                            return true;

                        }
                        catch ( Exception e ) {
                            e.printStackTrace();

                        }
                    }
                    else if ( url.indexOf( "ispmobile://" ) > -1 ) {

                        Uri uri = Uri.parse( url );
                        intent = new Intent( Intent.ACTION_VIEW ).setData( uri );

                        try {
                            WebDialog.this.startActivity( intent );
                        }
                        catch ( ActivityNotFoundException e ) {
                            e.printStackTrace();
                        }

                        return true;
                    }

                    return true;
                }
            }
            else {
                isHandled = false;
            }
            return isHandled;
        }
    }

    /**
     * Adds the browsable category and clears the component and selector, so a parsed intent can
     * reach only activities that declare themselves browsable rather than a component named inside
     * the URI.
     */
    private static void limitToBrowsable( Intent intent ) {
        intent.addCategory( Intent.CATEGORY_BROWSABLE );
        intent.setComponent( null );
        intent.setSelector( null );
    }

    public void initBookmarkStore() {
        this.bookmarkStore = new BookmarkDatabase( this );
    }

    /**
     * Dispatches on the clicked view's tag string: "close" finishes the activity, "home" reloads
     * the start URL, "more" opens the menu, and other tags do nothing. A view without a tag throws
     * here.
     */
    public void btn_Event( View v ) {
        String fName = v.getTag().toString();

        if ( fName.equals( "close" ) ) {
            finish();
        }
        else if ( fName.equals( "home" ) ) {
            // Loading is stopped first so the home request replaces any page still in progress.
            WebDialog.this.webView.stopLoading();
            WebDialog.this.webView.loadUrl( this.url );
        }
        else if ( fName.equals( "more" ) ) {
            showMoreMenu();
        }
    }

    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The title feature must be requested before setContentView, or the request fails.
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND );
        getWindow().setGravity( Gravity.RIGHT );

        setContentView( R.layout.activity_web_dialogue );

        progressBar = ( ProgressBar ) findViewById( R.id.pro );
        this.activity = this;

        // Without extras getExtras returns null, the call throws and url becomes ""; with extras
        // but no "url" key, url ends up null.
        try {
            Bundle bundle = getIntent().getExtras();
            this.url = bundle.getString( "url" );
        }
        catch ( Exception e ) {
            this.url = "";
        }

        this.webView = ( WebView ) findViewById( R.id.webPopup );
        // Scale 1 together with the wide viewport and overview mode opens pages zoomed out to fit
        // the screen width.
        this.webView.setInitialScale( 1 );

        WebSettings webSettings = this.webView.getSettings();

        webSettings.setJavaScriptEnabled( true );
        webSettings.setJavaScriptCanOpenWindowsAutomatically( true );
        webSettings.setBuiltInZoomControls( true );
        webSettings.setDisplayZoomControls( false );
        // This static flag affects HttpURLConnection across the whole process, not the WebView.
        HttpURLConnection.setFollowRedirects( true );
        webSettings.setPluginState( WebSettings.PluginState.ON );
        webSettings.setSupportMultipleWindows( false );
        webSettings.setSupportZoom( true );
        webSettings.setBlockNetworkImage( false );
        webSettings.setLoadsImagesAutomatically( true );
        webSettings.setUseWideViewPort( true );
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        webSettings.setCacheMode( WebSettings.LOAD_NO_CACHE );
        webSettings.setDomStorageEnabled( true );
        webSettings.setRenderPriority( WebSettings.RenderPriority.HIGH );
        webSettings.setAppCacheEnabled( true );
        webSettings.setSaveFormData( true );
        webSettings.setSavePassword( true );
        webSettings.setLoadWithOverviewMode( true );
        webSettings.setAllowFileAccess( true );
        webSettings.setAppCacheMaxSize( 32 * 1024 * 1024 ); // 32mb
        webSettings.setAppCachePath( "/data/data/" + getPackageName() + "/cache" );
        webSettings.setDatabaseEnabled( true );
        webSettings.setDatabasePath( "/data/data/" + getPackageName() + "/cache" );

        // Mixed content is blocked and cookies, including third-party ones, are enabled; these
        // calls exist only from Lollipop onward, hence the version check.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {

            webSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_NEVER_ALLOW );
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie( true );
            cookieManager.setAcceptThirdPartyCookies( this.webView, true );
        }

        this.webView.setWebChromeClient( new WebChromeClient() {

            private View customView;
            private WebChromeClient.CustomViewCallback customViewCallback;
            private int originalOrientation;

            private FullscreenContainer container;

            public boolean onJsAlert( @SuppressWarnings( "unused" ) WebView view, @SuppressWarnings( "unused" ) String url, @SuppressWarnings( "unused" ) String message, @SuppressWarnings( "unused" ) JsResult result ) {
                // The alert result is confirmed immediately, so the page's script carries on
                // without waiting for a user answer.
                result.confirm();

                return super.onJsAlert( view, url, message, result );
            }

            @Override
            public void onShowCustomView( View view, WebChromeClient.CustomViewCallback callback ) {
                if ( this.customView != null ) {
                    callback.onCustomViewHidden();
                    return;
                }

                this.originalOrientation = activity.getRequestedOrientation();

                FrameLayout decor = ( FrameLayout ) activity.getWindow().getDecorView();

                this.container = new FullscreenContainer( activity );
                this.container.addView( view, FrameLayout.LayoutParams.MATCH_PARENT );
                decor.addView( this.container, FrameLayout.LayoutParams.MATCH_PARENT );

                this.customView = view;
                this.customViewCallback = callback;
                activity.setRequestedOrientation( this.originalOrientation );
            }

            @Override
            public void onHideCustomView() {
                if ( this.customView == null ) {
                    return;
                }

                FrameLayout decor = ( FrameLayout ) activity.getWindow().getDecorView();

                decor.removeView( this.container );
                this.container = null;
                this.customView = null;
                this.customViewCallback.onCustomViewHidden();
                activity.setRequestedOrientation( this.originalOrientation );
            }

            public void onProgressChanged( WebView view, int newProgress ) {
                // Mirrors the page's load progress, a value from 0 to 100, into the bar that the
                // page events show and hide.
                WebDialog.this.progressBar.setProgress( newProgress );
            }
        } );

        this.webView.setWebViewClient( new PageViewClient() );
        this.webView.loadUrl( this.url );

        // Gives the more menu a URL before the first onPageStarted arrives.
        this.currentUrl = this.url;

        this.backButton = ( ImageButton ) findViewById( R.id.btn_webtoolbar_back );
        this.backButton.setOnClickListener( new View.OnClickListener() {

            public void onClick( View v ) {
                if ( WebDialog.this.webView.canGoBack() ) {
                    // Going back also releases any orientation lock, letting the sensor decide.
                    WebDialog.this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR );
                    WebDialog.this.webView.goBack();
                }
            }
        } );

        this.forwardButton = ( ImageButton ) findViewById( R.id.btn_webtoolbar_front );
        this.forwardButton.setOnClickListener( new View.OnClickListener() {

            public void onClick( View v ) {
                if ( WebDialog.this.webView.canGoForward() ) {
                    WebDialog.this.webView.goForward();
                }
            }
        } );

        this.pauseButton = ( ImageButton ) findViewById( R.id.btn_webtoolbar_pause );
        // Starts in stop mode because the first page is already loading; PageViewClient replaces
        // this listener on every page event.
        this.pauseButton.setOnClickListener( new View.OnClickListener() {

            public void onClick( View v ) {
                WebDialog.this.webView.stopLoading();
            }
        } );

        this.webView.setLongClickable( true );
        this.webView.setOnLongClickListener( new View.OnLongClickListener() {

            // Only link anchors are copied, using the href from the hit test. Returning false lets
            // the WebView's default long-press handling run as well.
            public boolean onLongClick( View v ) {
                if ( v == WebDialog.this.webView ) {
                    WebView.HitTestResult result = WebDialog.this.webView.getHitTestResult();

                    if ( result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE ) {
                        String url = result.getExtra();

                        WebDialog.copyToClipboard( WebDialog.this, url );
                    }
                }
                return false;
            }
        } );

        // Runs last, so a bookmark saved before onCreate returns would find bookmarkStore still
        // null.
        initBookmarkStore();
    }

    /**
     * For request code 1, passes the chosen file to the pending callback, or null when the user
     * cancelled or no data came back.
     */
    protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
        super.onActivityResult( requestCode, resultCode, intent );

        if ( requestCode == 1 ) {
            if ( this.fileCallback == null ) {
                return;
            }

            Uri result = ( intent == null ) || ( resultCode != Activity.RESULT_OK ) ? null : intent.getData();

            this.fileCallback.onReceiveValue( result );
            this.fileCallback = null;
        }
    }

    /**
     * Back walks the WebView history first; only on the first page does the key reach the default
     * handling, which closes the activity.
     */
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && ( this.webView.canGoBack() ) ) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }

    /**
     * Pauses the WebView's own work by calling its onPause through reflection; any failure is only
     * logged.
     */
    protected void onPause() {
        super.onPause();
        try {
            Class.forName( "android.webkit.WebView" ).getMethod( "onPause", ( Class[] ) null ).invoke( this.webView, ( Object[] ) null );
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the WebView through the same reflective call, undoing onPause.
     */
    protected void onResume() {
        super.onResume();
        try {
            Class.forName( "android.webkit.WebView" ).getMethod( "onResume", ( Class[] ) null ).invoke( this.webView, ( Object[] ) null );
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
