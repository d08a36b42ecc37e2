/*
 * Background request that updates a beneficiary record through TelenorClientService. The
 * constructor only stores the thirteen inputs; fetchResult sends them, in the same order, to
 * updatePersonalData on the object that connect returns for the name
 * updatePersonalBeneficiariesTN. Whatever that call returns becomes the TaskResult value. Any
 * Exception, thrown by connect or by the call, is caught and wrapped in a TaskResult, so the
 * caller sees success and failure through one return path.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import java.util.ArrayList;

public final class UpdateBeneficiaryCommand extends hr.telleza.android.stub.ClientLoader {

    private String beneficiaryId;
    private String name;
    private String nickname;
    private String address;
    private String city;
    private String countryCode;
    private String picture;
    private Boolean trusted;
    /**
     * The four lists are kept as raw ArrayLists and passed on as received; their element types are
     * not checked here.
     */
    private ArrayList accounts;
    private ArrayList identifiers;
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;

   public UpdateBeneficiaryCommand(Context context,
           String beneficiaryId,
                                   String name,
                                   String nickname,
                                   String address,
                                   String city,
                                   String countryCode,
                                   String picture,
                                   Boolean trusted,
                                   ArrayList accounts,
                                   ArrayList identifiers,
                                   ArrayList navigations,
                                   ArrayList commands,
                                   String uri) {
        super(context);
        this.beneficiaryId = beneficiaryId;
        this.name = name;
        this.nickname = nickname;
        this.address = address;
        this.city = city;
        this.countryCode = countryCode;
        this.picture = picture;
        this.trusted = trusted;
        this.accounts = accounts;
        this.identifiers = identifiers;
        this.navigations = navigations;
        this.commands = commands;
        this.uri = uri;
    }

    @Override
    public final hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            // The cast assumes that connect returns a TelenorClientService for this name.
            return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class,"updatePersonalBeneficiariesTN")).updatePersonalData(beneficiaryId, name, nickname, address, city, countryCode, picture, trusted, accounts, identifiers, navigations, commands, uri));
        } catch (Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
