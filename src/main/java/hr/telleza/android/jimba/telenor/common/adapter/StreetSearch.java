/*
 * Suggests streets of one place by matching the typed text against street names, letting C, Ć and
 * Č stand in for each other, and likewise Z and Ž, and S and Š. computeMatches calls fetchStreets,
 * which reloads the place's streets from the getStreetsTN service into streets and then replaces
 * streets with the matches from findStreets. findStreets calls matchStreets once for each
 * character of the query and merges the hits in a set.
 */
package hr.telleza.android.jimba.telenor.common.adapter;

import android.content.Context;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rs.brarilor.TelenorApp;

public final class StreetSearch extends SuggestionAdapter {
  
  /**
   * Set through setPlace; while it is null, requests send an empty place code.
   */
  private PlaceTN place;
  
  /**
   * Holds either the last fetched list or, after fetchStreets, only the matches for the last
   * query.
   */
  private ArrayList streets;
  
  // As in the other suggestion adapters, callers pass a layout that is not used. The limit 2000 is
  // also the page size of the street request, so the whole place's list is fetched.
  public StreetSearch(Context context, int hint) {
    super(context, R.layout.account_number_fragment_2, 2000);
  }
  
  // Matches the query as typed and with the letter group's diacritic variants swapped in either direction.
  private ArrayList matchStreets(String query, char prefix) {
    ArrayList matches = new ArrayList();
    int i = 0;
    ArrayList objects = streets;
    for (i = 0; i < objects.size(); i++) {
      StreetTN s = (StreetTN)objects.get(i);
      switch (prefix) {
        case 'C':
          // replaceAll swaps every occurrence of one letter, so for CESTA the tried texts are
          // CESTA, ĆESTA and ČESTA; replacing a letter the query lacks leaves the query unchanged.
          if (s.getName().contains(query) 
              || s.getName().contains(query.replaceAll("C", "Ć")) 
              || s.getName().contains(query.replaceAll("C", "Č")) 
              || s.getName().contains(query.replaceAll("Ć", "C")) 
              || s.getName().contains(query.replaceAll("Ć", "Č")) 
              || s.getName().contains(query.replaceAll("Č", "Ć")) 
              || s.getName().contains(query.replaceAll("Č", "C"))) {
            matches.add(s);
          }
          break;
        case 'Z':
          if (s.getName().contains(query) 
              || s.getName().contains(query.replaceAll("Z", "Ž")) 
              || s.getName().contains(query.replaceAll("Ž", "Z"))) {
            matches.add(s);
          }
          break;
        case 'S':
          if (s.getName().contains(query) 
              || s.getName().contains(query.replaceAll("S", "Š")) 
              || s.getName().contains(query.replaceAll("Š", "S"))) {
            matches.add(s);
          }
          break;
        // The default branch, reached with 'M' from findStreets, does a plain contains.
        default:
          if (s.getName().contains(query)) {
            matches.add(s);
          }
      }
    }
    return matches;
  }
  
  public PlaceTN getPlace() {
    return place;
  }
  
  @Override
  protected String toLabel(Object object) {
    return ((StreetTN)object).getName();
  }
  
  public ArrayList fetchStreets(String name) {
    ArrayList items = new ArrayList();
    TelenorApp app = TelenorUtils.getTelenorApp(getContext());
    try {
      TelenorClientService service = (TelenorClientService)app.openStore(TelenorClientService.class, "getStreetsTN");
      ReducedResultHolderTN results = service.fetchReducedByFilter(
        place != null ? place.getCode() : "", 
          "", 
          "", 
          Integer.valueOf(limit), 
          Integer.valueOf(1), 
          null, 
          null);
      // A null results object throws here and takes the catch path.
      ArrayList rawItems = results.getItems();
      if (rawItems != null) {
        int i = 0;
        while (i < rawItems.size()) {
          items.add((StreetTN)rawItems.get(i));
          i++;
        }
      }
      streets = items;
    } catch (Exception e) {
      // After a failed request, streets keeps its previous contents, which may already be an
      // earlier query's matches, and those are filtered again.
      if (streets == null) {
        streets = new ArrayList();
      }
    }
    // From here on, getStreets returns these matches, not the full list.
    return (streets = findStreets(name));
  }
  
  public void setPlace(PlaceTN place) {
    this.place = place;
  }
  
  public void setStreets(ArrayList list) {
    streets = list;
  }
  
  @Override
  protected ArrayList computeMatches(String query) {
    return fetchStreets(query);
  }
  
  public List getStreets() {
    return streets;
  }
  
  /**
   * Only the query is upper-cased, so contains finds a name only where the name holds the text in
   * upper case. An empty name yields an empty list, because no character triggers a search.
   */
  public ArrayList findStreets(String name) {
    HashSet distinctList = new HashSet();
    ArrayList visibleList = new ArrayList();
    String value = name;
    value = value.toUpperCase();
    char[] arr = value.toCharArray();
    // Each letter with diacritic variants selects the matching group of replacements.
    for (char c : arr) {
      switch (c) {
        case '\u010C':
        case '\u0106':
        case 'C':
          // For CESTA the characters select the C, default, S, default and default groups, so
          // matchStreets runs five times over the same list.
          distinctList.addAll(matchStreets(value, 'C')); break;
        case '\u017D':
        case 'Z':
          distinctList.addAll(matchStreets(value, 'Z')); break;
        case '\u0160':
        case 'S':
          distinctList.addAll(matchStreets(value, 'S')); break;
        default:
          distinctList.addAll(matchStreets(value, 'M'));
      }
    }
    // The set drops streets found by several characters; its iteration order, not the fetched
    // order, decides the order of the result.
    for (Object o : distinctList.toArray()) {
      visibleList.add((StreetTN)o);
    }
    return visibleList;
  }
}
