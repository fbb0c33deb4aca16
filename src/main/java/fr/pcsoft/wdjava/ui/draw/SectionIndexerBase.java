/*
 * Maps list positions to alphabetic sections and back for a fast scroller. Subclasses supply the
 * item count and labels, which must be sorted in the collator's order. getPositionForSection
 * binary-searches the labels and caches results by section letter. As a DataSetObserver it drops
 * that cache whenever the adapter's data changes or is invalidated.
 */
package fr.pcsoft.wdjava.ui.draw;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import java.text.Collator;
import java.util.Arrays;

public abstract class SectionIndexerBase extends DataSetObserver implements SectionIndexer 
{
  private String[] sectionLabels=new String[] { "#", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                                "", "", "", "", "", "", "", "", "", "", "", "", "" };
  private SparseIntArray positionCache;
  private Collator collator;

  public SectionIndexerBase() 
  {
    positionCache=new SparseIntArray(sectionLabels.length);
    // PRIMARY strength ignores case and accents, so "a", "A" and "á" fall in the same section.
    collator=Collator.getInstance();
    collator.setStrength(Collator.PRIMARY);
  }

  public abstract int getCount();
  
  public abstract String getItemLabel(int pPositionIndex);

  @Override
  public int getPositionForSection(int pIndex) 
  {
    if (pIndex<0) {
      pIndex=0;
    }
    else if (pIndex>=sectionLabels.length) {
      pIndex=sectionLabels.length-1;
    }
    
    int lLeft=0;
    int lCount=this.getCount();
    int lRight=lCount;
    String tFirstLetter=sectionLabels[pIndex];
    // The cache is keyed by the section label's first character; -1 means no result has been
    // computed yet.
    int tCachedResult=positionCache.get(tFirstLetter.charAt(0),-1);

    if (tCachedResult>=0) {
      return tCachedResult;
    }

    if (pIndex>0) {
      String tPrevLetter=sectionLabels[pIndex-1];

      // A cached start of the previous section is a valid lower bound because sections appear in
      // sorted order.
      int tCachedResultPrevSection=positionCache.get(tPrevLetter.charAt(0),-1);

      if (tCachedResultPrevSection>=0) {
        lLeft=tCachedResultPrevSection;
      }
    }
    int lMiddle=(lRight+lLeft)/2;
    String tMiddleLetter;


    // Finds the first item whose first character compares equal: on a match the right bound
    // shrinks to it until it meets the left bound. Example: with labels A,A,B,B,B,C and section B,
    // middle 3 matches so right becomes 3; middle 1 is below so left becomes 2; middle 2 matches
    // at the left bound, and 2 is returned. With no match the loop stops at the insertion point,
    // and passing the end returns the count.
    while (lLeft<lRight) {

      tMiddleLetter=this.getItemLabel(lMiddle);
      // Empty labels compare as a space.
      String tMiddleSection=tMiddleLetter.length()>0 ? (tMiddleLetter.substring(0,1)) : " ";

      int tComparison=collator.compare(tMiddleSection,tFirstLetter);

      if (tComparison==0) {

        boolean isFirstOne=false;

        if (lMiddle==lLeft) {
          isFirstOne=true;
        }
        else {
          lRight=lMiddle;
        }
        if (isFirstOne) {
          break;
        }
      }
      else {
        if (tComparison<0) {
          lLeft=lMiddle+1;
          if (lLeft>=lCount) {
            lMiddle=lCount;
            break;
          }
        }
        else {
          lRight=lMiddle;
        }
      }
      lMiddle=(lRight+lLeft)/2;
    }
    positionCache.put(tFirstLetter.charAt(0),lMiddle);
    return lMiddle;
  }

  @Override
  public int getSectionForPosition(int pPosition) 
  {
    String tLetter=getItemLabel(pPosition);
    if (tLetter.length()>0) 
    {
      tLetter=tLetter.substring(0,1);
    }
    else 
    {
      tLetter="";
    }
    // Arrays.binarySearch uses String natural order, not the collator, and a letter not found
    // among the labels falls back to section 0.
    int lSectionIndex=Arrays.binarySearch(sectionLabels,tLetter);
    return (lSectionIndex<0 ? 0 : lSectionIndex);
  }

  @Override
  public Object[] getSections() 
  {
    return sectionLabels;
  }

  @Override
  public void onChanged() {
    // Positions change with the data, so cached results are discarded.
    positionCache.clear();
  }

  @Override
  public void onInvalidated() 
  {
    positionCache.clear();
  }
}
