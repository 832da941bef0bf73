/*
 * Runs the main screen around a navigation drawer: it makes the toolbar the action bar, hands the
 * drawer layout and toolbar to NavigationDrawerFragment, and swaps screens in the container view
 * when the drawer reports a selected position. Positions 1 to 6 show their own screen only while
 * First_name is empty; otherwise they all lead to the home screen, with login_json added to the
 * shared bundle. Back closes an open drawer before it asks to leave the app, and log_out clears
 * saved login keys and starts the activity anew. onCreate must run before log_out or
 * onBackPressed, as it sets preferences and navigationDrawerFragment.
 */
package com.pridenor.app.lis;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Drawer_main extends ActionBarActivity implements NavigationDrawerCallbacks {
    private Toolbar toolbar;
    private TextView cart;
    private NavigationDrawerFragment navigationDrawerFragment;
    /**
     * Holds the fragment last looked up or created by onNavigationDrawerItemSelected; each case
     * overwrites it before committing its transaction.
     */
    Fragment fragment=null;
    /**
     * One Bundle object given as arguments to every Home_fragment created here, so a key put into
     * it by one case is still in it when a later case uses it again.
     */
    Bundle bundle=new Bundle();
    private SharedPreferences preferences;
    /**
     * An empty First_name selects the per-item screens in onNavigationDrawerItemSelected; any
     * other value sends positions 1 to 6 to the home screen.
     */
    private String First_name = "";
    private String Last_name = "";
    String Email_address=null;
    /**
     * Lets the anonymous click listeners below reach the activity, since inside them this refers
     * to the listener.
     */
    final Context context=this;
    /**
     * Put into the shared bundle under the key login_json just before a new home fragment is given
     * its arguments.
     */
    String login_json;


    /**
     * Runs after onCreate and on every return to the activity. It repeats the toolbar and drawer
     * setup and sets the avatar listener again, opening the gallery as in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(Drawer_main.this);
        String username =  First_name + " " + Last_name;

        setSupportActionBar(toolbar);
        navigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(
                R.id.frag);
        navigationDrawerFragment.setup(R.id.frag, (DrawerLayout) findViewById(R.id.drawer),
                toolbar);
// The for_images view opens a small dialog offering camera or gallery; each button hands the work
// to the drawer fragment and then dismisses the dialog.
ImageView forim=(ImageView)findViewById(R.id.for_images);
        forim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new Dialog is made on each click, so the two button listeners below are bound
                // to that dialog only.
                final Dialog dialog=new Dialog(context);
                dialog.setContentView(R.layout.customalertdialog_layout);
                dialog.setTitle("Select option....");
                Button button_camera=(Button)dialog.findViewById(R.id.btn_camera);
                Button button_gallery=(Button)dialog.findViewById(R.id.btn_gallery);
                button_camera.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // takePictur receives the camera button view; the gallery button calls
                        // galleryIntent, the same call the avatar view makes.
                        navigationDrawerFragment.takePictur(v);

                        dialog.dismiss();
                    }
                });
                button_gallery.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        navigationDrawerFragment.galleryIntent();
                        dialog.dismiss();
                    }
                });


                dialog.show();
            }
        });
        // A view keeps one click listener, so this replaces the one set in onCreate rather than
        // adding a second.
        ImageView avatarContainer = (ImageView) findViewById(R.id.imgAvatar);
        avatarContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigationDrawerFragment.galleryIntent();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(Drawer_main.this);
        String username = First_name + " " + Last_name;

        setSupportActionBar(toolbar);
        navigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(
                R.id.frag);
        navigationDrawerFragment.setup(R.id.frag, (DrawerLayout) findViewById(R.id.drawer),
                toolbar);

        ImageView avatarContainer = (ImageView) findViewById(R.id.imgAvatar);
        avatarContainer.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                navigationDrawerFragment.galleryIntent();
            }
        });
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

        // Positions with no case, such as 7 or -1, match nothing in the switch and leave the
        // screen unchanged.
        switch (position) {
            case 0:

                // Reuses the fragment already tagged home if the manager has one; only a new
                // instance gets the bundle, as arguments cannot be set on a fragment that is
                // already active.
                fragment=getFragmentManager().findFragmentByTag("home");
                if(fragment==null) {
                    fragment = new Home_fragment();
                    fragment.setArguments(bundle);
                }
                // Position 0 commits without addToBackStack, unlike the home branch of positions 1
                // to 6.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, fragment,"home").commit();
                break;
            case 1:
// Example: position 3 with First_name empty looks up the tag fagment_health_pack_offer, creates
// Fragment_Helth_Packages_Offer if none is found and replaces the container with it; with a name
// set, position 3 shows home instead and records the transaction on the back stack. Cases 1 to 6
// all follow this pattern.
if(First_name.equals("")) {
    fragment = getFragmentManager().findFragmentByTag("aboutUs");
    if (fragment == null)
        fragment = new AboutUs();
    getFragmentManager().beginTransaction()
            .replace(R.id.container, fragment, "aboutUs").commit();
}
                else
{
    fragment=getFragmentManager().findFragmentByTag("home");
    if(fragment==null) {
        fragment = new Home_fragment();
        // login_json goes into the bundle before setArguments so the new home fragment receives
        // it; when a home fragment already exists this step is skipped.
        bundle.putString("login_json", login_json);
        fragment.setArguments(bundle);
    }
    // addToBackStack(null) records the replacement under no name, so it can only be popped by
    // position, not by a name.
    getFragmentManager().beginTransaction().addToBackStack(null)
            .replace(R.id.container, fragment,"home").commit();
                }
break;
            case 2:
                if(First_name.equals("")) {

                    fragment = getFragmentManager().findFragmentByTag("fagment_health_pack");
                    if (fragment == null)
                        fragment = new Fragment_Helth_Packages();
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container, fragment, "fagment_health_pack").commit();
                }
                else
                {
                    fragment=getFragmentManager().findFragmentByTag("home");
                    if(fragment==null) {
                        fragment = new Home_fragment();
                        bundle.putString("login_json", login_json);
                        fragment.setArguments(bundle);
                    }
                    getFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.container, fragment,"home").commit();
                        }
            break;

            case 3:
                if(First_name.equals("")) {
                    fragment = getFragmentManager().findFragmentByTag("fagment_health_pack_offer");
                    if (fragment == null)
                        fragment = new Fragment_Helth_Packages_Offer();
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container, fragment, "fagment_health_pack_offer").commit();
                }
                else
                {
                    fragment=getFragmentManager().findFragmentByTag("home");
                    if(fragment==null) {
                        fragment = new Home_fragment();
                        bundle.putString("login_json", login_json);
                        fragment.setArguments(bundle);
                    }
                    getFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.container, fragment,"home").commit();
                }
                break;

            case 4:
                if(First_name.equals("")) {
                    fragment = getFragmentManager().findFragmentByTag("fagment_health_pack_Tips");
                    if (fragment == null)
                        fragment = new Fragment_Helth_Packages_Tips();
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container, fragment, "fagment_health_pack_Tips").commit();
                }
                else
                {
                    fragment=getFragmentManager().findFragmentByTag("home");
                    if(fragment==null) {
                        fragment = new Home_fragment();
                        bundle.putString("login_json", login_json);
                        fragment.setArguments(bundle);
                    }
                    getFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.container, fragment,"home").commit();
                }
                break;
            case 5:
                if(First_name.equals("")) {
                    fragment = getFragmentManager().findFragmentByTag("phoneCall");
                    if (fragment == null)
                        fragment = new PhoneCall();
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container, fragment, "phoneCall").commit();
                }
                else
                {              fragment=getFragmentManager().findFragmentByTag("home");
                    if(fragment==null) {
                        fragment = new Home_fragment();
                        bundle.putString("login_json", login_json);
                        fragment.setArguments(bundle);
                    }
                    getFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.container, fragment,"home").commit();
                }
                break;
            case 6:
if(First_name.equals("")) {
    fragment = getFragmentManager().findFragmentByTag("fragment_blal_center");
    if (fragment == null)
        fragment = new Fragment_Blal_Center();
    getFragmentManager().beginTransaction()
            .replace(R.id.container, fragment, "fragment_blal_center").commit();
}
                else
{
    fragment=getFragmentManager().findFragmentByTag("home");
    if(fragment==null) {
        fragment = new Home_fragment();
        bundle.putString("login_json", login_json);
        fragment.setArguments(bundle);
    }
    getFragmentManager().beginTransaction().addToBackStack(null)
            .replace(R.id.container, fragment,"home").commit();
                }

break;
        }
    }

    @Override
    public void onBackPressed() {
     // An open drawer is closed first, so the exit prompt only appears once the drawer is shut.
     if(navigationDrawerFragment.isDrawerOpen())
              navigationDrawerFragment.closeDrawer();
             else{
              AlertDialog.Builder builder=new AlertDialog.Builder(this);
              builder.setMessage("Are You Sure,You want to exit");
              builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // Yes starts the launcher home screen as a new task and then ends the
                      // process with System.exit(0); No has no listener and only dismisses the
                      // dialog.
                      Intent intent = new Intent(Intent.ACTION_MAIN);
                      intent.addCategory(Intent.CATEGORY_HOME);
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      startActivity(intent);
                      System.exit(0);
                  }
              });
              builder.setNegativeButton("No", null);
              builder.show();
          }

    }

    public void log_out() {
        // PrefManager.logout runs first, then four keys are removed from the default preferences
        // set in onCreate, each with its own synchronous commit.
        PrefManager prefManager = new PrefManager(Drawer_main.this);
        prefManager.logout();
        preferences.edit().remove("json").commit();
        preferences.edit().remove("username").commit();
        preferences.edit().remove("password").commit();
        preferences.edit().remove("success").commit();
        Intent newactivity = new Intent(Drawer_main.this,
                Drawer_main.class);
        // finish closes this instance, and the fresh Drawer_main started next begins again from
        // onCreate with the login keys gone.
        finish();
        startActivity(newactivity);
    }


}
