/*
 * Runs one deferred step of the cache-clean flow on a MemoryMainFragment, chosen by the action
 * code. Step 0 scrolls to the end of the content, and step 1 shows the clean result and hides the
 * other sections. Any other code restores those sections. Step 1 posts step 2 on the main looper,
 * so the result shows before the rest returns. Steps 1 and 2 stop early whenever isInvalidState
 * reports true.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;

import dm.GradientHelper;

import ebs.sync.CleanEffectController;

public final class CacheCleanTask implements Runnable {

    public final int action;
    public final MemoryMainFragment fragment;

    public CacheCleanTask(MemoryMainFragment frag,int act){
        action=act;
        fragment=frag;
    }

    @Override
    public final void run(){
        long oct;
        TextView sub;
        MemoryMainFragment fr;
        fr=fragment;
        switch(action){
            case 0:
                // Scrolling to the first child's height brings its bottom into view; with no child
                // nothing happens.
                View chview = fr.scrollView.getChildAt(0);
                if(chview != null){
                    fr.scrollView.smoothScrollTo(0, chview.getHeight());
                }
                break;
            case 1:
                if(fr.isInvalidState("setCacheCleanedResult#postDelayed")){
                    break;
                }
                ((ProgressBar) fr.binding.cacheLayout.resultView.progressBar).setVisibility(View.VISIBLE);
                ((TextView) fr.binding.cacheLayout.resultView.titleText).setVisibility(View.VISIBLE);
                ((TextView) fr.binding.cacheLayout.resultView.sizeText).setVisibility(View.VISIBLE);
                ((TextView) fr.binding.cacheLayout.resultView.unitText).setVisibility(View.VISIBLE);
                fr.updateScanState(fr.cacheCleanState);
                fr.updateScoreLayout();
                fr.updateCacheLayout();
                if(fr.isInvalidState("updateDescriptionAfterClean")){
                    break;
                }
                CleanEffectController effect = fr.cleanEffect;
                if(effect != null){
                    // Marks the clean effect as no longer running; a null effect is skipped.
                    effect.state.running=false;
                }
                // Converts the cleaned size from KB to bytes for formatting; for example, 2048 KB
                // becomes 2,097,152 bytes. The fields are then reset so the next clean starts from
                // zero.
                oct = fr.cleanedCacheSizeKb * 1024L;
                fr.cleanedCacheSizeKb=0;
                fr.isCacheCleaning=false;
                // With nothing cleaned, the summary is neither shown nor changed.
                if(oct > 0){
                    fr.binding.descriptionLayout.summaryText.setVisibility(View.VISIBLE);
                    sub=fr.binding.descriptionLayout.summaryText;
                    Context ctx=fr.context;
                    String str=ctx.getString(R.string.cleared_cache_summary ,
                        new Object[]{ GradientHelper.formatFileSize(ctx,oct) }
                    );
                    sub.setText(str);
                }

                if(fr.isInvalidState("setVIFixNowDescription")){
                    break;
                }
                fr.binding.descriptionLayout.fixNowButton.setEnabled(false);
                fr.binding.descriptionLayout.fixNowButton.setVisibility(View.GONE);
                fr.binding.virusLayout.container.setVisibility(View.GONE);
                fr.binding.storageLayout.container.setVisibility(View.GONE);
                fr.setCleanButtonVisibility(View.GONE);
                // give the remaining results time to show before the next step
                final long timeToWait=(!fr.storageResult.items.isEmpty() || !fr.appResult.apps.isEmpty())?800L:0L;
                Handler handler2 = new Handler(Looper.getMainLooper());
                handler2.postDelayed(new CacheCleanTask(fr,2),timeToWait);
                break;
            default:
                if(fr.isInvalidState("setVIFixNowDescription#postDelayed")){
                    break;
                }
                // Rebuilds the title and each section, then shows the detail view and the clean
                // button that step 1 hid.
                fr.updateTitle();
                fr.updateVirusLayout();
                fr.updateStorageLayout();
                fr.updateAppLayout(true);
                fr.updateFixNowLayout();
                fr.binding.descriptionLayout.detailView.setVisibility(View.VISIBLE);
                fr.setCleanButtonVisibility(View.VISIBLE);
                break;
        }

    }
}
