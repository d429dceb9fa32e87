/*
 * Builds, in code, a vertical input bar: a text row with a send button, a row of three equal menu
 * buttons, and a container below them that holds either the hold-to-record voice panel or a
 * horizontal picker of the device's recent images and videos. The send, voice, gallery and camera
 * buttons each ask the OnMenuClickListener first and act only on a true result. Recording runs
 * through startRecord and finishRecord, driven by the record button's touches and sharing
 * mRecorder, mRecordFile, mRecordStart and mRecordCancel. The voice listener names the file
 * through setRecordVoiceFile during onStartRecord, unless a directory and name are already set.
 * The picker's selection lives in GalleryAdapter and goes out through the panel's own send button.
 */
package cn.jiguang.imui.chatinput;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.listener.OnClickEditTextListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.model.VideoItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat input bar: an input box with a send button, a row of menu buttons (voice, gallery,
 * camera), and below them the menu of the chosen button (hold-to-talk recording, or the device's
 * pictures and videos to pick from).
 */
public class ChatInputView extends LinearLayout {

    private static final String TAG = "ChatInputView";

    /**
     * Items shown in the gallery menu, newest first.
     */
    private static final int GALLERY_SIZE = 60;

    /**
     * The camera button calls this only after switchToCameraMode returns true, and only when one
     * is set; no panel is opened for the camera.
     */
    public interface onCameraClickListener {
        void onCameraClick();
    }

    private final EditText mInputView;
    private final FrameLayout mMenuContainer;
    private final View mVoiceMenu;
    private final Button mRecordBtn;
    private final View mGalleryMenu;
    /**
     * Holds both the loaded items and the current selection, which the gallery send button reads
     * and clears.
     */
    private final GalleryAdapter mGalleryAdapter = new GalleryAdapter();

    private OnMenuClickListener mMenuClickListener;
    private RecordVoiceListener mRecordVoiceListener;
    private OnClickEditTextListener mEditTextListener;
    private onCameraClickListener mCameraClickListener;

    /**
     * Whether the soft keyboard is taken to be showing.
     */
    private boolean mSoftInputState;

    /**
     * Set through setRecordVoiceFile and kept across recordings until set again; startRecord
     * records nothing while either is null.
     */
    private String mRecordDir;
    private String mRecordName;
    /**
     * Non-null only between a successful start and finishRecord, which treats null as "nothing is
     * recording".
     */
    private MediaRecorder mRecorder;
    private File mRecordFile;
    /**
     * Wall-clock milliseconds at start, from which finishRecord derives whole seconds.
     */
    private long mRecordStart;
    /**
     * Reset on each touch down and recomputed on every move, so only the finger's last position
     * before release decides.
     */
    private boolean mRecordCancel;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(6);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(pad, pad, pad, pad);
        mInputView = new EditText(context);
        mInputView.setId(View.generateViewId());
        mInputView.setMaxLines(4);
        // Zero width with weight 1 gives the input box all the width the send button leaves.
        inputRow.addView(mInputView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendBtn = new Button(context);
        sendBtn.setText("发送");
        inputRow.addView(sendBtn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout menuRow = new LinearLayout(context);
        menuRow.setOrientation(HORIZONTAL);
        Button voiceBtn = menuButton(menuRow, "语音");
        Button galleryBtn = menuButton(menuRow, "图片");
        Button cameraBtn = menuButton(menuRow, "拍照");
        addView(menuRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMenuContainer = new FrameLayout(context);
        mMenuContainer.setVisibility(GONE);
        // Starts 220 dp tall until setMenuContainerHeight replaces the height.
        addView(mMenuContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        LinearLayout voiceMenu = new LinearLayout(context);
        voiceMenu.setGravity(Gravity.CENTER);
        mRecordBtn = new Button(context);
        mRecordBtn.setText("按住 说话");
        voiceMenu.addView(mRecordBtn, new LayoutParams(dp(200), dp(100)));
        mVoiceMenu = voiceMenu;
        // Both panels fill the same FrameLayout; showMenu keeps just one of them visible.
        mMenuContainer.addView(mVoiceMenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout galleryMenu = new LinearLayout(context);
        galleryMenu.setOrientation(VERTICAL);
        RecyclerView galleryList = new RecyclerView(context);
        galleryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        galleryList.setAdapter(mGalleryAdapter);
        // Zero height with weight 1 lets the thumbnail list take all height above the panel's send
        // button.
        galleryMenu.addView(galleryList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button gallerySendBtn = new Button(context);
        gallerySendBtn.setText("发送");
        galleryMenu.addView(gallerySendBtn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mGalleryMenu = galleryMenu;
        mMenuContainer.addView(mGalleryMenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener nothing happens; the box is cleared only when the listener
                // returns true.
                if (mMenuClickListener != null && mMenuClickListener.onSendTextMessage(mInputView.getText())) {
                    mInputView.setText("");
                }
            }
        });
        voiceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuClickListener != null && mMenuClickListener.switchToMicrophoneMode()) {
                    showMenu(mVoiceMenu);
                }
            }
        });
        galleryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuClickListener != null && mMenuClickListener.switchToGalleryMode()) {
                    // Reloaded on each opening, which also drops any earlier selection.
                    mGalleryAdapter.load();
                    showMenu(mGalleryMenu);
                }
            }
        });
        cameraBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuit order: switchToCameraMode is consulted first, and its true result
                // alone does nothing without a camera listener.
                if (mMenuClickListener != null && mMenuClickListener.switchToCameraMode()
                        && mCameraClickListener != null) {
                    mCameraClickListener.onCameraClick();
                }
            }
        });
        gallerySendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied so the list handed to the listener is not emptied by the clear below.
                List<FileItem> chosen = new ArrayList<>(mGalleryAdapter.mChosen);
                // With nothing chosen the panel stays open and the listener is not called.
                if (chosen.isEmpty()) {
                    return;
                }
                mGalleryAdapter.mChosen.clear();
                // Redraws every thumbnail so chosen ones lose their dimming.
                mGalleryAdapter.notifyDataSetChanged();
                if (mMenuClickListener != null) {
                    mMenuClickListener.onSendFiles(chosen);
                }
                dismissMenuLayout();
            }
        });
        mInputView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Records only that the keyboard is expected; the keyboard itself is never
                    // queried.
                    mSoftInputState = true;
                    if (mEditTextListener != null) {
                        mEditTextListener.onTouchEditText();
                    }
                }
                // Returning false leaves the touch to the EditText, so focus and cursor placement
                // still work.
                return false;
            }
        });
        mInputView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mEditTextListener != null) {
                    mEditTextListener.onEditTextFocusChanged(hasFocus);
                }
            }
        });
        mRecordBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every event with true is what keeps the moves and the release coming
                // to this button after the press.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // sliding off the button drops the recording on release
                        mRecordCancel = event.getY() < 0 || event.getY() > v.getHeight();
                        mRecordBtn.setText(mRecordCancel ? "松开 取消" : "松开 结束");
                        break;
                    case MotionEvent.ACTION_UP:
                        finishRecord(mRecordCancel);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A system-cancelled gesture drops the recording regardless of finger
                        // position.
                        finishRecord(true);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private Button menuButton(LinearLayout row, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        row.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Hides the keyboard and shows one menu.
     */
    private void showMenu(View menu) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so the panel takes its place rather than sitting above it.
        imm.hideSoftInputFromWindow(mInputView.getWindowToken(), 0);
        mSoftInputState = false;
        // Any view other than the two panels hides both, leaving an empty container.
        mVoiceMenu.setVisibility(menu == mVoiceMenu ? VISIBLE : GONE);
        mGalleryMenu.setVisibility(menu == mGalleryMenu ? VISIBLE : GONE);
        mMenuContainer.setVisibility(VISIBLE);
    }

    /**
     * The input box.
     */
    public EditText getInputView() {
        return mInputView;
    }

    /**
     * Visibility of the menu (View.VISIBLE, INVISIBLE or GONE).
     */
    public int getMenuState() {
        // GONE until a panel opens, and again after dismissMenuLayout.
        return mMenuContainer.getVisibility();
    }

    public void dismissMenuLayout() {
        mMenuContainer.setVisibility(GONE);
    }

    /**
     * Closes the menu and brings up the keyboard in its place, the window resizing for it.
     */
    public void dismissMenuAndResetSoftMode() {
        // The window's soft input mode is changed only when the view's context is an Activity;
        // otherwise only the panel and keyboard change.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dismissMenuLayout();
        mInputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputView, 0);
        // Set without checking that the keyboard actually appeared.
        mSoftInputState = true;
    }

    public boolean getSoftInputState() {
        // Bookkeeping kept by this view and its callers through setSoftInputState, not a reading
        // of the keyboard.
        return mSoftInputState;
    }

    public void setSoftInputState(boolean state) {
        mSoftInputState = state;
    }

    /**
     * Height of the menu, to match the keyboard's.
     */
    public void setMenuContainerHeight(int height) {
        // The container's params are never null here, since the constructor added it with its own
        // params.
        ViewGroup.LayoutParams params = mMenuContainer.getLayoutParams();
        params.height = height;
        mMenuContainer.setLayoutParams(params);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mMenuClickListener = listener;
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mRecordVoiceListener = listener;
    }

    public void setOnClickEditTextListener(OnClickEditTextListener listener) {
        mEditTextListener = listener;
    }

    public void setOnCameraClickListener(onCameraClickListener listener) {
        mCameraClickListener = listener;
    }

    /**
     * Where the next recording goes: dir/name.m4a. Called from RecordVoiceListener.onStartRecord.
     */
    public void setRecordVoiceFile(String dir, String name) {
        // Takes effect at the next startRecord; a recording in progress keeps its file.
        mRecordDir = dir;
        mRecordName = name;
    }

    /**
     * The record button goes back to its idle state.
     */
    public void onMovedRight() {
        // Sets the same idle label finishRecord restores.
        mRecordBtn.setText("按住 说话");
    }

    private void startRecord() {
        mRecordCancel = false;
        if (mRecordVoiceListener != null) {
            // Called before the file check so the listener can supply the directory and name
            // through setRecordVoiceFile in time.
            mRecordVoiceListener.onStartRecord();
        }
        if (mRecordDir == null || mRecordName == null) {
            // Without a recorder, finishRecord returns early, so the listener gets neither
            // onFinishRecord nor onCancelRecord for this press.
            return;
        }
        // Directory "/a" and name "v1" give "/a/v1.m4a".
        mRecordFile = new File(mRecordDir, mRecordName + ".m4a");
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs source, format, encoder and output file set in this order, then
            // prepare, then start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mRecordFile.getPath());
            mRecorder.prepare();
            mRecorder.start();
            // The clock starts only once start has succeeded, so setup time is not counted.
            mRecordStart = System.currentTimeMillis();
            mRecordBtn.setText("松开 结束");
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecord", e);
            // On failure the recorder is released and cleared, so the release that follows is
            // ignored by finishRecord.
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Ends the recording; it is kept only when not cancelled and at least one second long.
     */
    private void finishRecord(boolean cancel) {
        if (mRecorder == null) {
            return;
        }
        // Whole seconds, truncated: 1999 ms gives 1 and is kept, 950 ms gives 0 and is dropped.
        int duration = (int) ((System.currentTimeMillis() - mRecordStart) / 1000);
        boolean recorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start leaves no valid file
            recorded = false;
        }
        // Released even when stop failed, so each started recorder is freed.
        mRecorder.release();
        mRecorder = null;
        mRecordBtn.setText("按住 说话");
        if (cancel || !recorded || duration < 1) {
            // The file is deleted before the listener hears of the cancel.
            mRecordFile.delete();
            if (mRecordVoiceListener != null) {
                mRecordVoiceListener.onCancelRecord();
            }
        } else if (mRecordVoiceListener != null) {
            mRecordVoiceListener.onFinishRecord(mRecordFile, duration);
        }
    }

    /**
     * The device's newest pictures and videos; a tap chooses or unchooses one.
     */
    private class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<FileItem> mItems = new ArrayList<>();
        /**
         * Holds objects taken from mItems; FileItem defines no equals, so contains and remove
         * match by identity, which holds because load clears both lists together.
         */
        private final List<FileItem> mChosen = new ArrayList<>();

        void load() {
            mItems.clear();
            mChosen.clear();
            // Column 0 is the file path, newest first by date added.
            Cursor images = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (images != null) {
                while (images.moveToNext() && mItems.size() < GALLERY_SIZE) {
                    mItems.add(new FileItem(images.getString(0), FileItem.Type.Image));
                }
                images.close();
            }
            Cursor videos = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (videos != null) {
                // The cap counts the images already added: with 60 images up to 60 videos follow,
                // with 10 images up to 110.
                while (videos.moveToNext() && mItems.size() < GALLERY_SIZE * 2) {
                    // MediaStore gives the duration in milliseconds; integer division turns 4500
                    // into 4 seconds.
                    mItems.add(new VideoItem(videos.getString(0), videos.getLong(1) / 1000));
                }
                videos.close();
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each thumbnail is 120 dp wide and as tall as the list.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(dp(120), ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(dp(2), dp(2), dp(2), dp(2));
            imageView.setLayoutParams(params);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final FileItem item = mItems.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            Bitmap thumb;
            if (item.getType() == FileItem.Type.Video) {
                thumb = ThumbnailUtils.createVideoThumbnail(item.getFilePath(), MediaStore.Video.Thumbnails.MINI_KIND);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at one eighth per side: a 4000 x 3000 image becomes 500 x 375.
                options.inSampleSize = 8;
                thumb = BitmapFactory.decodeFile(item.getFilePath(), options);
            }
            imageView.setImageBitmap(thumb);
            // Chosen items are drawn at half opacity.
            imageView.setAlpha(mChosen.contains(item) ? 0.5f : 1f);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles: remove returns false when the item was not chosen, and only then is
                    // it added.
                    if (!mChosen.remove(item)) {
                        mChosen.add(item);
                    }
                    // Uses the position at click time rather than the bound one, which may have
                    // moved since binding.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
