/*
 * Collects the PDF links found in the HTML text of every public menu row, keeping only links whose
 * lower-cased form contains custom/mobile. The single instance is created when the class loads, so
 * it needs no init. The caller supplies the database.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.repository;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PublicMenu;

import android.database.Cursor;

import com.squareup.sqlbrite2.BriteDatabase;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MenuPdfRepository {

    private static MenuPdfRepository instance = new MenuPdfRepository();

    public static MenuPdfRepository getInstance(){
        return instance;
    }

    private MenuPdfRepository(){}

    public List<String> getPdfLinks(BriteDatabase briteQuery){
        final List<String> pdfLinks = new ArrayList<>();

        // try-with-resources closes the cursor even if parsing throws.
        try(Cursor cursor = briteQuery.query(PublicMenu.factory.selectAll().statement)){
            while(cursor.moveToNext()){

                final Document document = Jsoup.parse(PublicMenu.listMapper.map(cursor).getMenuText());
                final Elements anchors = document.select("a[href$=.pdf]");

                for (int i = 0; i < anchors.size(); i++) {
                    // abs:href resolves the link against the document's base URI; the HTML is
                    // parsed with none, so a relative link comes back empty and fails the check
                    // below.
                    final String pdfLink = anchors.get(i).attr("abs:href");
                    final String lowerCaseLink = pdfLink.toLowerCase(Locale.US);

                    if (lowerCaseLink.contains("custom/mobile"))
                        pdfLinks.add(pdfLink);
                }
            }
        }

        return pdfLinks;
    }
}
