/*
 * Opens what a ComunicazioneItem points to, using a DetailObserver's fragment. The url can be
 * opened as a web address in a VIEW intent, or the attachment can be decoded from Base64, written
 * to a file, and shown with its MIME type. Exceptions inside either try block are caught, and the
 * click then ends without further action. Holder and item are fixed at construction and read on
 * each click.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mobile.core.data.model.archive.Allegato;
import app.mobile.core.data.model.archive.ComunicazioneItem;
import app.mobile.banking.core.ui.common.base.DetailObserver;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.documenti.archiviocomunicazioni.ArchivioComunicazioniDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.Objects;

/**
 * Click listener for a ComunicazioneItem in a DetailObserver. Variant 0 opens its url and
 * variant 1 opens its attachment.
 */
public final class DocumentOpenClickListener implements View.OnClickListener {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    /**
     * DetailObserver whose fragment starts the intent, or writes and shows the file.
     */
    public final Object holder;
    /**
     * ComunicazioneItem that supplies the url or the allegato.
     */
    public final Object item;

    public DocumentOpenClickListener(int i, Object obj, Object obj2) {
        this.variant = i;
        this.holder = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ComunicazioneItem comunicazioneItem = (ComunicazioneItem) this.item;
                try {
                    String content = comunicazioneItem.url;
                    if (content == null) {
                        content = "";
                    }
                    if (!StringsKt.contains(content, "://", false)) {
                        content = "http://" + content;
                    }
                    // ACTION_VIEW on the parsed Uri. startActivity throws when no app can handle
                    // it, and the catch below ends the click quietly.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(content));
                    Fragment fragment = ((DetailObserver) this.holder).fragment;
                    fragment.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                Fragment fragment2 = ((DetailObserver) this.holder).fragment;
                Allegato allegato = ((ComunicazioneItem) this.item).allegato;
                // Bytes are decoded only when both allegato and its content exist; flag 0 is
                // Base64.DEFAULT. Otherwise decode stays null.
                byte[] decode = (allegato != null && allegato.content != null) ? Base64.decode(allegato.content, 0) : null;
                Allegato allegato2 = ((ComunicazioneItem) this.item).allegato;
                // The name and MIME type are read separately, and each is null when allegato is
                // null.
                String str = allegato2 != null ? allegato2.name : null;
                Allegato allegato3 = ((ComunicazioneItem) this.item).allegato;
                String str2 = allegato3 != null ? allegato3.mimeType : null;
                int i = ArchivioComunicazioniDetailFragment.DEFAULT_ZERO;
                Objects.requireNonNull(fragment2);
                // Without decoded bytes there is nothing to show, so the click ends.
                if (decode != null) {
                    try {
                        // A missing name or MIME type falls back to a PDF default, so an
                        // attachment of unknown kind is handled as a PDF.
                        if (str == null) {
                            str = "temp.pdf";
                        }
                        if (str2 == null) {
                            str2 = "application/pdf";
                        }
                        // The suffix runs from the last dot, so "report.v2.pdf" gives ".pdf". A
                        // name with no dot gets an empty suffix.
                        int dot = str.lastIndexOf('.');
                        File file = FragmentUtilsKt.writeBytesAsFile(fragment2, decode, str, dot >= 0 ? str.substring(dot, str.length()) : "");
                        // requireActivity throws when the fragment is not attached; the catch ends
                        // the click without showing anything.
                        FragmentActivity requireActivity = fragment2.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        // showFile receives the written file and the chosen or default MIME type.
                        FragmentUtilsKt.showFile(requireActivity, file, str2);
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                throw null;
        }
    }
}
