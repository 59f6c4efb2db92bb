/*
 * Drives the personal centre through the IndexPersonalView it is given, and asks that view for the
 * host activity and every widget on each call instead of keeping them. loadData fills in the logo,
 * the running version and the cache size. openTradePage and openPersonalPage share one table of
 * page names. clearCache and loadData both end in showCacheSize, which walks the cache folder.
 * checkUpdate fetches the server's version on an IO thread and compares it with the installed one
 * on the main thread: a newer one shows the update marks, anything else gives a toast that the app
 * is current.
 */
package com.raldevia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.model.response.ResponseData;
import com.raldevia.shoppingguide.model.response.VersionInfo;
import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.network.RequestParams;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.IndexPersonalPresenter;
import com.raldevia.shoppingguide.ui.fragment.contract.IndexPersonalView;
import com.raldevia.shoppingguide.ui.widget.toast.ToastHelper;
import com.raldevia.shoppingguide.util.picload.ImageLoader;
import com.raldevia.shoppingguide.util.web.UrlOpener;

import java.io.File;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人中心: the pages it opens, the cache, the invitation and the update check.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    @Override
    public void loadData() {
        // The logo is loaded from the server, under BASE_URL's img/ path, not from resources.
        ImageLoader.display(activity(), ApiClient.baseUrl(ApiClient.BASE_URL) + "img/logo.png", view.getTopLogoView());
        view.getVersionView().setText("v" + versionName());
        // The update marks start hidden; only checkUpdate shows them, and only when it finds a
        // newer version.
        view.getVersionRemindView().setVisibility(View.GONE);
        view.getVersionNotificationView().setVisibility(View.GONE);
        showCacheSize();
    }

    @Override
    public void openTradePage(int code) {
        openPage(code);
    }

    @Override
    public void openPersonalPage(int code) {
        openPage(code);
    }

    /** Each code has its own page on the shop's server. */
    private void openPage(int code) {
        // The order must match the codes: the four trade pages first, then the four personal
        // pages.
        String[] pages = {"cart", "orders", "logistics", "after-sale", "footprint", "suggestions", "service", "about-us"};
        // Trade codes 30001–30004 map to indexes 0–3, and personal codes 20005–20008 map to 4–7.
        // For example, 30002 gives 1 (orders), and 20007 gives 20007 − 20005 + 4 = 6 (service).
        // Any other code falls outside the eight names and throws ArrayIndexOutOfBoundsException.
        String page = pages[code > 30000 ? code - 30001 : code - 20005 + 4];
        UrlOpener.open(activity(), ApiClient.baseUrl(ApiClient.BASE_URL) + "page/" + page, code);
    }

    @Override
    public void clearCache() {
        // Empties the app's cache folder but keeps the folder, then shows the size of what is
        // left. That size is zero unless some delete failed.
        delete(activity().getCacheDir());
        showCacheSize();
    }

    @Override
    public void share() {
        // A plain-text send of the invite text, offered through a chooser titled with
        // personal_share so the user picks the app that sends it.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity().getString(R.string.personal_invite_text));
        activity().startActivity(Intent.createChooser(send, activity().getString(R.string.personal_share)));
    }

    @Override
    public void checkUpdate() {
        // The request carries only the signed empty parameter map. The call runs on an IO thread
        // and both callbacks run on the main thread, where the views may be touched.
        ApiClient.create(ApiClient.BASE_URL).getVersion(RequestParams.sign(new HashMap<String, String>(), activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseData<VersionInfo>>() {
                            @Override
                            public void call(ResponseData<VersionInfo> response) {
                                String latest = response.getData().getVersion_name();
                                // Versions compare as numbers: isNewer("1.10", "1.9") is true
                                // because 10 > 9. An equal or older server version ends in the
                                // toast instead.
                                if (isNewer(latest, versionName())) {
                                    // From here on the version view shows the server's version, no
                                    // longer the installed one.
                                    view.getVersionLayout().setVisibility(View.VISIBLE);
                                    view.getVersionView().setText("v" + latest);
                                    view.getVersionRemindView().setVisibility(View.VISIBLE);
                                    view.getVersionNotificationView().setVisibility(View.VISIBLE);
                                } else {
                                    ToastHelper.show(activity().getString(R.string.personal_up_to_date));
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed check only prints the stack trace; nothing changes on
                                // screen.
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    private String versionName() {
        try {
            // Flag 0 asks for no extra package data; only versionName is read.
            return activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so a failure is not handled here; it
            // becomes an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /** Whether version a comes after version b, part by dotted part. */
    private static boolean isNewer(String a, String b) {
        // Parts are compared as integers from the left, and the first difference decides. A
        // missing part counts as 0, so "2.0" against "2" is equal and gives false. Each part must
        // be a plain integer, or Integer.parseInt throws NumberFormatException.
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int partA = i < partsA.length ? Integer.parseInt(partsA[i]) : 0;
            int partB = i < partsB.length ? Integer.parseInt(partsB[i]) : 0;
            if (partA != partB) {
                // With a = "1.2.3" and b = "1.3": the first parts are both 1, then 2 < 3, so the
                // result is false.
                return partA > partB;
            }
        }
        return false;
    }

    private void showCacheSize() {
        // Formatter.formatFileSize turns the byte count into a readable unit for the device's
        // locale.
        view.getCacheSizeView().setText(Formatter.formatFileSize(activity(), size(activity().getCacheDir())));
    }

    private static long size(File file) {
        // Only plain files add bytes; a directory adds just what its children add.
        long size = file.isFile() ? file.length() : 0;
        // listFiles is null for anything that is not a readable directory, which ends the
        // recursion at files.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds, keeping the folder. */
    private static void delete(File folder) {
        // The folder passed in is never deleted here; only its contents are, at every depth.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is emptied before it is deleted, because File.delete removes a
                // directory only when it is empty. The result of delete is ignored, so a failed
                // delete leaves that entry behind.
                delete(child);
                child.delete();
            }
        }
    }
}
