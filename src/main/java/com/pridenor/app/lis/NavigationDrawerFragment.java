/*
 * Hosts the app's side drawer: a list of seven screen names whose taps are sent to the host
 * activity, plus picking a profile picture. The host inflates the fragment, then calls setup with
 * its DrawerLayout and Toolbar. Until setup has run, closeDrawer and isDrawerOpen do nothing,
 * because both skip while the layout field is null. Each selection, from a tap or the first setup,
 * goes through selectItem, which marks the row, closes the drawer and tells the host if it
 * implements NavigationDrawerCallbacks. takePictur and galleryIntent start other activities whose
 * results come back to onActivityResult, where the request code tells camera from gallery.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * The drawer: a list of the seven screens, reported to the host through NavigationDrawerCallbacks,
 * and the profile picture taken by camera or picked from the gallery.
 */
public class NavigationDrawerFragment extends Fragment {
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * know which source a result came from.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int SELECT_FILE = 2;
    /**
     * Row order is the position passed to the host: 0 is Home, 5 is Call Us, 6 is Centres.
     */
    private static final String[] ITEMS = {"Home", "About Us", "Health Packages", "Offers",
            "Health Tips", "Call Us", "Centres"};

    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private ActionBarDrawerToggle mDrawerToggle;
    private ListView mDrawerList;
    /**
     * Starts at 0, so the first setup on an empty container opens Home.
     */
    private int mCurrentSelectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerList = (ListView) view.findViewById(R.id.drawer_list);
        mDrawerList.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, ITEMS));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectItem(position);
            }
        });
        return view;
    }

    /**
     * Needs the fragment attached, since it reads the activity and may call selectItem; the two
     * string ids serve as the toggle's open and close descriptions.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar,
                android.R.string.ok, android.R.string.cancel);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the layout has settled, letting the toolbar icon
        // match whether the drawer is open.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // Selects the default screen only when the content container holds no fragment, so a
        // recreated activity keeps the screen it restores instead of being reset to Home.
        if (getFragmentManager().findFragmentById(R.id.container) == null) {
            selectItem(mCurrentSelectedPosition);
        }
    }

    private void selectItem(int position) {
        mCurrentSelectedPosition = position;
        // The list is still null if setup runs before onCreateView; the host is told of the
        // selection either way.
        if (mDrawerList != null) {
            mDrawerList.setItemChecked(position, true);
        }
        closeDrawer();
        // A host that does not implement the callbacks gets no notice, so the selection only moves
        // the check mark.
        if (getActivity() instanceof NavigationDrawerCallbacks) {
            ((NavigationDrawerCallbacks) getActivity()).onNavigationDrawerItemSelected(position);
        }
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void takePictur(View view) {
        // Without an output location the camera app returns a small thumbnail Bitmap in the
        // result's "data" extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick which app supplies the image; the result carries the
        // image's content Uri in getData.
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves both images unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Both image views are looked up in the host activity, not in this fragment's view, and
        // each receives the same picture.
        ImageView avatar = (ImageView) getActivity().findViewById(R.id.imgAvatar);
        ImageView forImages = (ImageView) getActivity().findViewById(R.id.for_images);
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            if (thumbnail != null) {
                avatar.setImageBitmap(thumbnail);
                forImages.setImageBitmap(thumbnail);
            }
        } else if (requestCode == SELECT_FILE && data.getData() != null) {
            Uri uri = data.getData();
            avatar.setImageURI(uri);
            forImages.setImageURI(uri);
        }
    }
}
