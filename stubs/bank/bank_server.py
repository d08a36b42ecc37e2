#!/usr/bin/env python3
"""Stand-in for the bank's JSON-RPC server (the real one can't be had).

JSON-RPC 2.0 over HTTP POST on 127.0.0.1, for the URLs that TelenorApp and TokenJsonClient build:
<service_path>{Telenor,TelenorDemo}/<task>, {TelenorExtended,TelenorDemoExtended}/<task>, Msgs/<task>,
mCash/<task>, MTS/<op>, Session/setup, Download/download. The method is read from the request body.
Responses keep the order the clients read: jsonrpc, then error or (optional) headers and result, id.

Wire form (the clients' JsonStreamReader/Writer): Double and Calendar values are strings
("dd-MM-yyyy HH:mm:ss.SSS +0000"), Integer/Long bare numbers, bytes hex strings. Transfer objects are
objects keyed by their Java field names; a list of objects names its item class after '-' in its key.

Handlers: one per remote method, or per task where several loaders share a method (the task is
the last path segment). Loaders pass their values positionally, so a method's wire parameter names
rarely say what they carry; each handler names them after what the loaders put there
(@rpc(..., args='wire=meaning ...')). Lists are paged by page size and 1-based page number.

The customer: user "demouser", activation code 12345678 (authenticateWithPassword, which texts a code to
the customer's phone: the SMS lands in the virtual inbox; validateOTPTN checks it), and the mToken
activation code 2468135712345678 (createServiceActivationTN hands it out; the app's token code then
activates a token under the new PIN, whose OTPs log the device in through Session/setup).

A second customer, a non-resident individual with accounts of their own: user "nonresident", activation code
87654321 (the same activation, login and code by SMS to the customer's phone; the token's activation code
1357924687654321). Each person who registers through Open an account becomes a customer of their own: the
MSISDN validation of a new person opens their session; registerUserTN answers their customer number, and
createServiceActivationTN the mToken activation code of that registration; their applications are theirs.
Each customer's data is a Bank of its own; a request is served by the Bank its session, user name, customer
id, device or token download names (the demo customer's when none does). Demo mode's paths (TelenorDemo...) have a
Bank of their own, with the demo customer's starting data, so what a user does in Demo stays there; there the
customer's id is the one the app sends in demo mode (1234567890).

Start: python3 stubs/bank/bank_server.py [port]   (or BANK_PORT; default 18080)
"""
import base64
import calendar
import datetime
import hashlib
import hmac
import http.server
import itertools
import json
import os
import re
import sys
import threading
import time
import traceback
import unicodedata
import urllib.parse
import uuid
from decimal import ROUND_HALF_UP, Decimal

DEFAULT_PORT = 18080
BASE_URL = 'http://127.0.0.1:%d/' % DEFAULT_PORT  # where the stand-in runs, for the links it answers
SESSION_TTL = 600  # seconds of inactivity before a session expires

# error codes the clients read
WRONG_CREDENTIALS = 1001
WRONG_USERNAME = 1478  # the activation login's codes (PersonalizeAppFragment.handleError)
LOGIN_LOCKED = 1479
WRONG_OTP = 1482  # OtpFragment.onError shows the message
UNKNOWN_ACCOUNT = 1002
INSUFFICIENT_FUNDS = 1003
DEVICE_NOT_ACTIVATED = 1004
USER_LOCKED = 1005
NOT_FOUND = 1006
INVALID_SESSION = 100102  # ResultCodes.CODE_100102: the client resets its session
METHOD_NOT_FOUND = -32601
INVALID_PARAMS = -32602

# card states as CardState.fromCode reads them
CARD_ORDERED, CARD_ACTIVE, CARD_TEMP_BLOCKED, CARD_PERM_BLOCKED = '0', '1', '5', '6'
CARD_SENT, CARD_DELIVERED = '2', '4'  # in transit (CardState.isInTransit): waiting for the customer's activation
# incoming foreign payments' statuses: RemittanceStatus labels
INCOME_CREDITED, INCOME_IN_PROCESS, INCOME_DOCUMENT_NEEDED = 'Credited', 'In process', 'Document needed'
# the inbox's message statuses (CorrespondenceStatus): pending is unread, sent is read
MSG_PENDING, MSG_SENT, MSG_ARCHIVED = 'pending', 'sent', 'archived'
# product applications, termination and amendment requests: kinds as ProductApplicationType, statuses as
# ApplicationStatus name them
APP_ACCOUNT_OPEN, APP_ACCOUNT_CLOSE, APP_TARIFF_CHANGE = 'depositapplication', 'terminationrequest', 'depositamendmentrequest'
APP_CREDIT_LIMIT, APP_OVERDRAFT, APP_CREDIT_LIMIT_CLOSE = ('creditlineproductrequestapplication',
                                                          'overdraftfacilityproductrequestapplication',
                                                          'creditlineproducttermination')
APP_ACTIVE, APP_IN_APPROVAL, APP_CONFIRMED, APP_ACCEPTED, APP_CANCELED = ('active', 'InApproval', 'Confirmed', 'accepted',
                                                                       'canceled')
APP_CASH_LOAN, APP_APPROVED = 'termloanproductrequestapplication', 'Approved'
APP_SIGNING, APP_DELIVERY_IN_SHOP, APP_WAITING_SHIPMENT = 'waitingonlinesigning', 'DocumentsDeliveryInShop', 'WaitingShipment'
APP_ANNEX = 'WaitingForAnnexAcceptance'
# the work item's step once its contract is signed: the customer chooses how the documents reach them
STEP_CHOOSE_DELIVERY = 'RelMngTermLoanRequestChoosingDeliveryMethod'


class RpcError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code
        self.message = message


try:
    import zoneinfo
    BANK_TZ = zoneinfo.ZoneInfo('Europe/Belgrade')
except Exception:  # no time zone data: Belgrade's winter offset
    BANK_TZ = datetime.timezone(datetime.timedelta(hours=1))


def now():
    return datetime.datetime.now(datetime.timezone.utc)


# An account (AccountTN) names its kind as the app's AccountKind compares it: a current account is
# "transactional", a demand savings account "deposit", a term savings account "deposit-term"; the profile's
# arrangement keeps the product kind ("current-account", "demand-deposit") that the app's account lists select by.
ACCOUNT_KINDS = {'current-account': 'transactional', 'demand-deposit': 'deposit', 'term-deposit': 'deposit-term'}


def account_kind(acc):
    return ACCOUNT_KINDS.get(acc['kind'], acc['kind'])


# The app (UserSession.formatAccounts) writes the number of an account of these kinds as 160-0000000000001-01 and keys
# its account index by it: the bank names such an account so in every answer, and finds it in a request by either form.
SHOWN_KINDS = ('transactional', 'credit-facility', 'overdraft-facility')


def numbered(value, forms):
    """A request or answer with each string that forms names (nested too) replaced by its other form."""
    if isinstance(value, dict):
        return {k: numbered(v, forms) for k, v in value.items()}
    if isinstance(value, list):
        return [numbered(v, forms) for v in value]
    return forms.get(value, value) if isinstance(value, str) else value


def date(d):
    return d.astimezone(datetime.timezone.utc).strftime('%d-%m-%Y %H:%M:%S.') + '%03d +0000' % (d.microsecond // 1000)


def money(v):
    return '%.2f' % v


def cents(v):
    """An amount rounded half up to cents, as the bank rounds it (float noise below a millionth aside)."""
    return float(Decimal('%.6f' % v).quantize(Decimal('0.01'), ROUND_HALF_UP))


def num(v):
    """Doubles arrive as strings, Integers as numbers."""
    if v is None:
        return None
    try:
        return float(v)
    except (TypeError, ValueError):
        raise RpcError(INVALID_PARAMS, 'Invalid amount: %s' % v)


def page(items, cls, p, base=1):
    """A ResultHolderTN of the given items, paged as the app pages: page size, then page number counted
    from base (1, or 0 where the screen counts from 0; the app passes them in the arguments named
    offset/limit, pageSize/pageNumber or limit/page); without a page size every item is returned."""
    size, number = None, None
    for first, second in (('offset', 'limit'), ('pageSize', 'pageNumber'), ('limit', 'page')):
        if str(p.get(first)).isdigit():  # some lists send them as numeric strings
            size, number = int(p[first]), int(p[second]) if str(p.get(second)).isdigit() else None
            break
    size = size if size and size > 0 else max(len(items), 1)
    number = number if isinstance(number, int) and number >= base else base
    chunk = items[(number - base) * size:(number - base + 1) * size]
    return {'totalCount': len(items), 'pageSize': size, 'pageNumber': number,
            'totalPages': (len(items) + size - 1) // size, 'items-' + cls: chunk}


def parse_date(value):
    """A Calendar as the clients write it ("dd-MM-yyyy HH:mm:ss.SSS +0000")."""
    try:
        return datetime.datetime.strptime(value, '%d-%m-%Y %H:%M:%S.%f %z')
    except (TypeError, ValueError):
        raise RpcError(INVALID_PARAMS, 'Invalid date: %s' % value)


def amount_of(currency):
    """The amount of a CurrencyTN argument."""
    return num((currency or {}).get('amount'))


def filtered(rows, p):
    """The rows that pass the filters a list screen sets: text in the description or counterparty,
    amount and date range (the day a range ends on taken in whole), direction, status, currency, card."""
    def keep(r):
        amount = num((r.get('amount') or {}).get('amount')) or 0.0
        when = parse_date(r['valueDate']) if r.get('valueDate') else None
        text = (p.get('description') or '').lower()
        party = ' '.join(str((r.get(k) or {}).get('name')) for k in ('creditor', 'debtor')).lower()
        return ((not text or text in (r.get('purposeDescription') or r.get('paymentDescription') or '').lower()
                 or text in (r.get('purposeCode') or '').lower() or text in party)
                and (not p.get('beneficiary') or p['beneficiary'].lower() in party)
                and (p.get('amountFrom') is None or amount >= num(p['amountFrom']))
                and (p.get('amountTo') is None or amount <= num(p['amountTo']))
                and (not p.get('dateFrom') or when is None or when >= parse_date(p['dateFrom']))
                and (not p.get('dateTo') or when is None or when < parse_date(p['dateTo']) + datetime.timedelta(days=1))
                and (not p.get('direction') or (r.get('direction') or '').lower() == p['direction'].lower())
                and (not p.get('status') or (r.get('status') or '').lower() == p['status'].lower())
                and (not p.get('currency') or (r.get('amount') or {}).get('code') in p['currency'])
                and (not p.get('relatedCardNumber') or (r.get('relatedCard') or {}).get('number') == p['relatedCardNumber']))
    return [r for r in rows if keep(r)]


# the kinds (PaymentType) whose details the screens of other and P2P transactions show: a credit received,
# a fee, a person-to-person payment
OTHER_KINDS = ('pmnt-rcdt-othr', 'pmnt-icdt-fee', 'pmnt-icdt-p2p')

# the points of sale where the customer's cards pay, by merchant: where each is (a card payment's geolocation, which
# its details' map shows) and the key the payments made there are grouped by (the transactions' map); a payment at
# a merchant not named here came with no place
POINTS_OF_SALE = {
    'Fuel Ltd': {'latitude': '44.8212', 'longitude': '20.4583', 'locationKey': 'POS-1001',
                 'mappedAddress': 'Bulevar despota Stefana 12, Beograd'},
    'Market Ltd': {'latitude': '44.8263', 'longitude': '20.4617', 'locationKey': 'POS-1002',
                   'mappedAddress': 'Cara Dušana 40, Beograd'}}

IDS = itertools.count(1000)  # ids of what any Bank makes (one sequence, so that no two customers' ids meet)
LOCK = threading.Lock()


class Bank:
    """In-memory data of one customer (the demo customer's, unless another customer is given: then the bank's
    rates and the customer's own accounts, none of the demo customer's data); every call runs under one lock."""

    def __init__(self, customer=None, accounts=()):
        self.lock = LOCK
        self.ids = IDS
        self.customer = {'id': '1001001', 'username': 'demouser', 'activationCode': '12345678', 'pin': None,
                         'nonResident': False, 'hintPicture': 'sea',
                         'fullName': 'Demo Customer', 'email': 'demo@example.com', 'personalIdNumber': '1505985710000',
                         'msisdn': '+38160000000', 'failedPins': 0,
                         # mToken activation code: download id (8 characters), then the key-transport password
                         'tokenActivationCode': '2468135712345678',
                         'language': 'en', 'securityQuestions': [1, 2], 'postponed': 0,
                         'gdpr': set(), 'offersInUse': set(),  # partner offers: consent given, offer taken
                         'campaignResponses': {},
                         'address': {'countryName': 'Serbia', 'localityName': 'Beograd', 'street': 'Knez Mihailova',
                                     'streetNumber': '10', 'postalCode': '11000', 'localityCode': '11000',
                                     'streetCode': 'S1'}}
        self.devices = {}   # downloadID -> customer id
        self.downloads = {}  # device (TokenAppId) -> download id, until its token is active
        self.tokens = {}    # device -> its token: secrets by slot, HOTP counter, failures
        self.activations = {}  # sessionID of a device activating its token -> keys, token, challenge
        self.token_sessions = {}  # sessionID of an OTP login -> device
        self.challenges = {}  # sessionID -> the challenge getChallenge issued
        self.token_traces = []  # the OTPs the mToken screen showed (mac_mTokenTraceDataTN)
        self.sessions = {}  # sessionID -> last use
        self.accounts = {}
        for number, kind, desc, cur, bal in (
                ('160000000000000101', 'current-account', 'Current account', 'RSD', 150000.00),
                ('160000000000000202', 'demand-deposit', 'Savings account', 'EUR', 2500.00),
                ('160000000000000303', 'term-loan', 'Cash loan', 'RSD', -300000.00),
                ('160000000000000404', 'credit-facility', 'Credit card account', 'RSD', -20000.00)):
            self.accounts[number] = {'number': number, 'kind': kind, 'description': desc,
                                     'currency': cur, 'balance': bal, 'transactions': [],
                                     # opened two years ago under a ten-year account agreement
                                     'opened': date(now() - datetime.timedelta(days=730)),
                                     'maturity': date(now() + datetime.timedelta(days=2922))}
        # the loan was paid out a month ago; its 60 installments fall due from next month
        self.accounts['160000000000000303'].update(rate=9.5, installments=60, skipped=0, dueDay=15, approved=300000.00,
                                                   opened=date(now() - datetime.timedelta(days=30)),
                                                   maturity=date(now() + datetime.timedelta(days=1826)))
        self.accounts['160000000000000404']['creditLimit'] = 300000.00  # the credit card account's credit limit
        # an envelope (money set aside) on the savings account
        self.accounts['160000000000000505'] = {'number': '160000000000000505', 'kind': 'envelope', 'description': 'Holiday',
                                               'currency': 'EUR', 'balance': 300.00, 'transactions': [],
                                               'opened': date(now() - datetime.timedelta(days=90)),
                                               'maturity': date(now() + datetime.timedelta(days=3652 - 90)),
                                               'parent': '160000000000000202'}
        self.cards = [{'number': '4000000000000001', 'shortNumber': '0001', 'brand': 'VISA', 'kind': 'DEBIT',
                       'creditDebit': 'DEBIT', 'status': CARD_ACTIVE, 'relatedAccountNumber': '160000000000000101',
                       'embossFirstLine': 'DEMO CUSTOMER', 'primary': True,
                       'expiryDate': date(now() + datetime.timedelta(days=1096)),  # valid three more years
                       'limits': [{'channel': ch, 'periodicityType': per, 'amount': amt, 'default': amt, 'used': 0.0,
                                   'count': 10}
                                  for ch, daily in (('atm', 40000.0), ('pos', 100000.0), ('internet', 50000.0))
                                  for per, amt in (('daily', daily), ('periodic', daily * 10))]}]
        # a second debit card on the current account
        self.cards.append(dict(self.cards[0], number='4000000000000002', shortNumber='0002', brand='MASTERCARD',
                               primary=False, expiryDate=date(now() + datetime.timedelta(days=731)),
                               limits=[dict(l) for l in self.cards[0]['limits']]))
        self.cards.append(dict(self.cards[1], number='4000000000000003', shortNumber='0003',  # and a third one
                               limits=[dict(l) for l in self.cards[0]['limits']]))
        # a fourth one, delivered to the customer and waiting for activation
        self.cards.append(dict(self.cards[0], number='4000000000000004', shortNumber='0004', status=CARD_DELIVERED,
                               primary=False, expiryDate=date(now() + datetime.timedelta(days=1461)),
                               limits=[dict(l) for l in self.cards[0]['limits']]))
        self.book('160000000000000101', -1500.00, 'Petrol station', 'Fuel Ltd', None, card='4000000000000001')
        self.book('160000000000000101', 85000.00, 'Salary', 'Employer Ltd', '160000000000009999')
        self.book('160000000000000101', -4200.50, 'Electricity bill', 'Power Company', '160000000000008888')
        self.book('160000000000000101', -2350.00, 'Supermarket', 'Market Ltd', None, card='4000000000000001')
        # paid at the supermarket again, and at a bakery whose terminal sent no place
        self.book('160000000000000101', -980.00, 'Supermarket', 'Market Ltd', None, card='4000000000000001')
        self.book('160000000000000101', -320.00, 'Bakery', 'Bakery Ltd', None, card='4000000000000001')
        self.reservations = [{'card': '4000000000000001', 'paymentDescription': 'Hotel reservation',
                              'amount': {'code': 'RSD', 'amount': money(12000)}, 'kind': 'AUTHORIZATION',
                              'channel': 'POS'}]
        self.beneficiaries = [
            {'beneficiaryId': 'B1', 'name': 'Ana Petrovic', 'nickname': 'Ana', 'address': 'Knez Mihailova 1',
             'city': 'Beograd', 'countryCode': 'RS', 'trusted': True,
             'accounts-PaymentAccountTN': [{'accountNumber': '160000000000004444', 'accountType': 'current-account',
                                            'currencyCode': 'RSD', 'bankName': 'Demo Bank', 'countryCode': 'RS'}]},
            {'beneficiaryId': 'B2', 'name': 'Power Company', 'nickname': 'Electricity', 'address': 'Bulevar 2',
             'city': 'Novi Sad', 'countryCode': 'RS', 'trusted': True,
             'accounts-PaymentAccountTN': [{'accountNumber': '160000000000008888', 'accountType': 'current-account',
                                            'currencyCode': 'RSD', 'bankName': 'Demo Bank', 'countryCode': 'RS'}]}]
        self.templates = []
        self.fcy_incomes = [{  # payments from abroad (statuses: RemittanceStatus labels); booked once approved
            'incomeId': 'FX1', 'acceptanceDate': date(now()), 'debtor': {'name': 'Euro Employer GmbH'},
            'debtorAccountNumber': 'AT611904300234573201', 'creditorAccountNumber': '160000000000000101',
            'purposeDescription': 'Salary abroad', 'purposeCode': '360', 'status': INCOME_DOCUMENT_NEEDED,
            'hasComment': False, 'documents-DocumentFCYTN': [],
            'amount': {'code': 'EUR', 'amount': money(500)}, 'instructedAmount': {'code': 'EUR', 'amount': money(500)}}, {
            'incomeId': 'FX2', 'acceptanceDate': date(now() - datetime.timedelta(days=3)),
            'debtor': {'name': 'Swiss Rent AG'}, 'debtorAccountNumber': 'CH9300762011623852957',
            'creditorAccountNumber': '160000000000000101', 'purposeDescription': 'Rent', 'purposeCode': '101',
            'status': INCOME_IN_PROCESS, 'hasComment': True, 'bankComment': 'The bank is checking the purpose.',
            'documents-DocumentFCYTN': [],
            'amount': {'code': 'EUR', 'amount': money(300)}, 'instructedAmount': {'code': 'EUR', 'amount': money(300)}}]
        self.p2p = {}  # person-to-person payments by transfer id, until collected or cancelled
        self.quotes = {}  # the fee calculateServiceFeeTN last quoted in a session: session -> (kind, debit account, amount,
        # fee), until the job it was asked for books it; a future order's id -> its fee, until it executes
        self.subscriptions = []  # e-bill subscriptions (BillPresentmentSubscriptionTN)
        self.bills = []  # e-bills; a payment of the amount to the issuer's account pays the oldest open one
        self.preferential = {'EUR': 1000.0, 'USD': 1000.0}  # foreign currency still to buy at the preferential rate
        self.aliases = [{'aliasKind': 'mobile-phone', 'aliasValue': self.customer['msisdn'], 'accountNumber': '160000000000000101',
                         'accountCurrency': 'RSD'}]  # the customer's instant-payment aliases: its mobile number
        self.device_info = {}  # device -> status and nickname
        self.drafts = []
        self.cases = [{  # complaints and service requests (CustomerCaseTN); a complaint the bank has answered
            'caseId': 'K1', 'caseType': 'complaint', 'caseClass': 'complaint', 'files': [],
            'customerId': self.customer['id'], 'customerName': self.customer['fullName'],
            'registeredById': self.customer['id'], 'registeredByName': self.customer['fullName'], 'registrationDate': date(now() - datetime.timedelta(days=2)),
            'state': 'Resolved', 'importance': 'standard', 'title': 'Card fee charged twice',
            'details': 'Customer:The card fee was charged twice this month.',
            'resolution': 'Telenor:The second fee was charged by mistake and has been refunded.'}]
        self.standing_orders = []
        self.exchanges = []
        self.messages = []  # the virtual inbox: CorrespondenceCommunicationTN, newest first
        self.post('Welcome', 'Welcome to mobile banking.', MSG_PENDING, 'notifications-general')
        self.documents = {}  # id -> name, mime type, content, folder (FOLDERS), creation date
        self.document('D1', 'contract.pdf', 'application/pdf', '%PDF-1.4 demo contract', 'CONTRACTS')
        self.rates = {'EUR': (117.0, 117.6, 117.3), 'USD': (106.5, 108.9, 107.7), 'CHF': (119.8, 122.6, 121.2)}
        # the rate lists by the day each took effect (days before today), each in force until the next: today's is rates
        self.rate_lists = {0: self.rates,
                           7: {'EUR': (116.9, 117.5, 117.2), 'USD': (107.0, 109.4, 108.2), 'CHF': (119.6, 122.4, 121.0)},
                           30: {'EUR': (117.0, 117.6, 117.3), 'USD': (108.2, 110.6, 109.4), 'CHF': (118.9, 121.7, 120.3)},
                           90: {'EUR': (116.6, 117.2, 116.9), 'USD': (110.1, 112.5, 111.3), 'CHF': (116.8, 119.6, 118.2)}}
        # the current account also holds foreign currency: a sub-account for each currency the bank trades
        self.accounts['160000000000000101']['foreign'] = {code: 0.0 for code in self.rates}
        # an earlier purchase of euros with dinars on it (before the balances above), in the exchange history
        self.exchanges.append({
            'transactionId': 'X1', 'sourceAccount': {'accountNumber': '160000000000000101', 'currencyCode': 'RSD'},
            'destinationAccount': {'accountNumber': '160000000000000101', 'currencyCode': 'EUR'},
            'currency': {'code': 'EUR', 'amount': money(200)},
            'status': {'code': 'EXECUTED', 'description': 'Executed', 'effectiveDate': date(now() - datetime.timedelta(days=10))},
            'valueDate': date(now() - datetime.timedelta(days=10)), 'postedDate': date(now() - datetime.timedelta(days=10)),
            'executedDate': date(now() - datetime.timedelta(days=10)), 'paymentDescription': 'Euros for the holiday',
            'debit': True, 'exchangeRate': str(self.rates['EUR'][1]), 'exchangeType': 1, 'repeatable': True, 'successful': True})
        self.user_props = {}
        self.push_handles = {}  # device -> the push token the app registered for it (pushNotificationHandleTN)
        # authorizations of other persons on the customer's accounts (mandates)
        self.authorizations = [{'registrationNumber': 'AU1', 'arrangementNumber': '160000000000000101',
                                'authorizationKind': 'MandateForSigner', 'start': date(now()), 'status': 'ACTIVE',
                                'personName': 'Marko Markovic', 'personNumber': 'C2002'}]
        self.otps = {}  # phone number or 'sxs:<method>' -> the one-time code sent there
        self.card_payments = {}  # card account -> repayment amount, revolving percent, payment day
        self.amendments = []  # product change requests (DepositAmendmentRequestTN), newest first
        self.bml = {}  # card purchase -> its installment plan (bill me later)
        # payment orders not booked: one the bank rejected (too little money then), one waiting for its day
        self.orders = [dict(kind='domestic', id='O%d' % n, creditor={'name': name, 'address': street, 'city': 'Beograd',
                                                                       'countryCode': 'RS'},
                            debtor={'name': 'Demo Customer', 'address': 'Knez Mihailova 10', 'city': 'Beograd',
                                    'countryCode': 'RS'},
                            creditorAccountNumber=account, debtorAccountNumber='160000000000000101',
                            paymentDescription=what, purposeCode='289', currency={'code': 'RSD', 'amount': money(amount)},
                            valueDate=date(now() + datetime.timedelta(days=days)), postedDate=date(now() - datetime.timedelta(days=25)),
                            debit=True, status={'code': code, 'description': text, 'effectiveDate': date(now() + datetime.timedelta(days=days))})
                       for n, name, street, account, what, amount, days, code, text in (
                           (1, 'Stan Invest', 'Bulevar 12', '160000000000005508', 'Rent for November', 95000, -20, 'rejected',
                            'Rejected: not enough money on the account'),
                           (2, 'Eko Gas', 'Gasna 3', '160000000000006606', 'Heating for January', 6400, 20, 'future',
                            'Waiting for its execution date'))]
        self.modifications = [{  # limit raises the bank offers (ModificationRequestTN)
            'workItemNumber': 'MR1', 'kind': 'overdraft-limit', 'status': 'OFFERED',
            'currentAmount': {'code': 'RSD', 'amount': money(100000)}, 'newAmount': {'code': 'RSD', 'amount': money(150000)},
            'creationDate': date(now()), 'expirationDate': date(now() + datetime.timedelta(days=14))}]
        self.registrations = {}  # new customers registering themselves, by registration id
        self.terminations = [{  # requests to close an account (AccountTerminationRequestTN)
            'workitemNumber': 'TR1', 'kind': APP_ACCOUNT_CLOSE, 'status': APP_ACTIVE,
            'productNumber': 'DD', 'productName': 'Demand savings', 'arrangementNumber': '160000000000000202',
            'creationDate': date(now()), 'lastModificationDate': date(now()),
            'expirationDate': date(now() + datetime.timedelta(days=30)), 'customerName': 'Demo Customer',
            'customerNumber': '1001001', 'foreignCurrencySettlementAccountNumber': '160000000000000101',
            'transferForeignCurrenciesToDomesticSettlementAccount': True, 'cashPayout': False}]
        self.mandate_requests = []  # MandateRequestTN, pending authorizations
        self.applications = [{  # product applications (ProductApplicationTN), newest first
            'workitemNumber': 'WI1', 'kind': APP_ACCOUNT_OPEN, 'status': APP_IN_APPROVAL,
            'productNumber': 'CA-EUR', 'productName': 'Foreign currency account', 'creationDate': date(now()),
            'lastModificationDate': date(now()), 'productFamilyName': 'Accounts', 'currencyCode': 'EUR',
            'customerNumber': '1001001', 'customerName': 'Demo Customer', 'cancellable': True, 'editable': False}, {
            # a fast cash loan the bank approved at a lower amount than asked: the customer continues it
            'workitemNumber': 'WI2', 'kind': APP_CASH_LOAN, 'status': APP_APPROVED, 'isFastCash': True,
            'productNumber': 'CASH', 'productName': 'Cash loan', 'creationDate': date(now()),
            'lastModificationDate': date(now()), 'productFamilyName': 'Loans', 'currencyCode': 'RSD',
            'customerNumber': '1001001', 'customerName': 'Demo Customer', 'cancellable': True, 'editable': False}]
        # another one the customer may decline
        self.applications.append(dict(self.applications[-1], workitemNumber='WI3'))
        # a cash loan whose contract waits to be signed online, and one signed whose documents wait
        # for a delivery method
        self.applications.append(dict(self.applications[-1], workitemNumber='WI4', status=APP_SIGNING, isFastCash=False))
        self.applications.append(dict(self.applications[-1], workitemNumber='WI5', status=APP_ACCEPTED,
                                      step=STEP_CHOOSE_DELIVERY))
        self.applications.append(dict(self.applications[-1], workitemNumber='WI6'))
        # a cash loan whose changed terms (an annex) wait for the customer's acceptance
        self.applications.append(dict(self.applications[-1], workitemNumber='WI7', status=APP_ANNEX, step=None))
        # a signed one waiting for a delivery method whose customer's id card expires: picked up in a shop
        self.applications.append(dict(self.applications[-1], workitemNumber='WI8', status=APP_ACCEPTED, step=STEP_CHOOSE_DELIVERY))
        # the loans the bank offers on applications, by work item: amounts asked and approved, months
        self.loan_offers = {'WI2': {'requestedAmount': 300000, 'approvedAmount': 250000, 'months': 36},
                            'WI3': {'requestedAmount': 200000, 'approvedAmount': 150000, 'months': 24},
                            'WI4': {'requestedAmount': 400000, 'approvedAmount': 400000, 'months': 48},
                            'WI5': {'requestedAmount': 100000, 'approvedAmount': 100000, 'months': 12},
                            # the bank may ship this one's documents to the customer's address
                            'WI6': {'requestedAmount': 120000, 'approvedAmount': 120000, 'months': 12, 'shipToOrder': True},
                            # the annex lowers the amount the bank approved before
                            'WI7': {'requestedAmount': 500000, 'approvedAmount': 450000, 'months': 60, 'previouslyApproved': 500000},
                            'WI8': {'requestedAmount': 90000, 'approvedAmount': 90000, 'months': 12, 'idcardExpiring': True}}
        if customer is not None:  # another customer: the demo customer's settings, their own values and data
            base = dict(self.customer, gdpr=set(), offersInUse=set(), campaignResponses={}, newDevice=None)
            for name, value in vars(self).items():
                if isinstance(value, (list, dict)) and name not in ('rates', 'rate_lists', 'preferential'):
                    value.clear()
            self.customer = dict(base, **customer)
            for number, cur, bal in accounts:  # current accounts, with a sub-account for each currency traded
                self.accounts[number] = {'number': number, 'kind': 'current-account', 'description': 'Current account',
                                         'currency': cur, 'balance': bal, 'transactions': [],
                                         'foreign': {code: 0.0 for code in self.rates if code != cur},
                                         'opened': date(now() - datetime.timedelta(days=365))}

    # -- helpers --------------------------------------------------------------------------------
    def book(self, number, amount, description, counterparty, counterparty_account, card=None, purpose=None,
             currency=None, kind=None):
        """Books an amount on an account, in its currency or one of its foreign currency sub-accounts."""
        acc = self.accounts[number]
        code = currency or acc['currency']
        if code == acc['currency']:
            acc['balance'] += amount
        else:
            acc['foreign'][code] = self.held(acc, code) + amount
        tid = 'T%d' % next(self.ids)
        # the bank transaction code (the app's PaymentType): the payment's kind, else a card payment, a
        # credit received, or a domestic transfer sent
        # a credit received, a fee and a person-to-person payment open the details of other and of P2P
        # transactions, which read its purpose from the purpose code, the account it was booked on from
        # the purpose description and, under Outgoing, the amount that left the account from the
        # priority (a credit has none)
        kind = kind or ('pmnt-icdt-esct' if card else 'pmnt-rcdt-othr' if amount >= 0 else 'pmnt-icdt-dmct')
        other = kind in OTHER_KINDS
        # written as the app writes amounts (FormatHelper: '.' groups, ',' decimals), with the currency
        outgoing = '{:,.2f}'.format(-amount).replace(',', ' ').replace('.', ',').replace(' ', '.') + ' ' + code
        if card:  # a card payment names the card it was made with
            c = self.card(card)
            card = {'number': c['number'], 'shortNumber': c['shortNumber'], 'brand': c['brand'], 'kind': c['kind'],
                    'status': c['status'], 'owner': self.customer['fullName'], 'isPrimary': c['primary']}
        acc['transactions'].insert(0, {
            # the app asks for a transaction's details by its instruction identification
            'transactionIdentification': tid, 'instructionIdentification': tid, 'valueDate': date(now()),
            # the order it books (a form repeats a payment by it, fetchCreditTransferDraft)
            'transferId': tid,
            'acceptanceDate': date(now()),
            'purposeDescription': number if other else description, 'direction': 'credit' if amount >= 0 else 'debit',
            # the status as the app's transaction filters name it; the app reads the status code from priority
            # (but what left the account on the details of other and P2P transactions)
            'status': 'executed', 'priority': (outgoing if amount < 0 else None) if other else 'executed',
            # the debtor reference repeats the code (the details of other transactions tell fees and loan
            # transfers by it)
            'transactionCode': kind, 'debtorReference': kind,
            'amount': {'code': code, 'amount': money(abs(amount))},
            'instructedAmount': {'code': code, 'amount': money(abs(amount))},
            'runningTotal': {'code': code, 'amount': money(self.held(acc, code))},
            'creditorAccountNumber': number if amount >= 0 else counterparty_account,
            'debtorAccountNumber': counterparty_account if amount >= 0 else number,
            'creditor': {'name': counterparty if amount < 0 else self.customer['fullName'],
                         'account': {'accountNumber': (number if amount >= 0 else counterparty_account) or ''}},
            'debtor': {'name': self.customer['fullName'] if amount < 0 else counterparty},
            'purposeCode': description if other else purpose, 'channel': 'POS' if card else 'MOBILE', 'relatedCard': card,
            # a card payment is made at a point of sale (the card details show its place)
            'geolocation': dict(POINTS_OF_SALE.get(counterparty, {})) if card else None,
            'canBeCanceled': False, 'hasPicture': False})
        return tid

    def post(self, title, text, status, conversation, contact=None):
        """A message of the virtual inbox (status: CorrespondenceStatus; conversation: a MessageCategory key)."""
        m = {'communicationId': 'M%d' % next(self.ids), 'customerNumber': self.customer['id'], 'status': status,
             'dateCreated': date(now()), 'sendDate': date(now()), 'messageType': 'message', 'priority': 'normal',
             'conversationType': conversation, 'contact': contact,
             'message': {'title': title, 'body': {'contentType': 'text/plain', 'content': text}, 'attachmentCount': 0}}
        self.messages.insert(0, m)
        return m

    def document(self, doc_id, name, mime, data, folder):
        self.documents[doc_id] = {'name': name, 'mime': mime, 'data': data, 'folder': folder, 'created': date(now())}
        return doc_id

    def card_tn(self, card):
        acc = self.accounts[card['relatedAccountNumber']]
        return dict({k: v for k, v in card.items() if k not in ('limits', 'pinChanged')}, owner=self.customer['fullName'],
                    balances=self.account_tn(acc)['balances'],  # what the card's account holds
                    canChangePin=card['status'] == CARD_ACTIVE,  # an active card's PIN may be changed
                    nickname=card.get('nickname') or card['brand'],  # its name (the account's cards row shows it)
                    relatedAccounts={'items-RelatedAccountTN': [
                        {'accountNumber': acc['number'], 'iban': 'RS35' + acc['number'], 'currencyCode': acc['currency'],
                         'kind': acc['kind'], 'relationKind': 'settlement'}]})

    def transaction(self, tid):
        for acc in self.accounts.values():
            for t in acc['transactions']:
                if t['transactionIdentification'] == tid:
                    return acc, t
        raise RpcError(NOT_FOUND, 'Unknown transaction: %s' % tid)

    def card(self, number):
        for card in self.cards:
            if card['number'] == number:
                return card
        raise RpcError(NOT_FOUND, 'Unknown card: %s' % number)

    def account(self, number):
        """An account by its number (as the app shows a current account's too: 160-0000000000001-01), its IBAN,
        or the arrangement number the profile gives it."""
        acc = self.accounts.get(number) or self.accounts.get(str(number).replace('-', '')) or next(
            (a for a in self.accounts.values() if number in (a['number'][3:-2], 'RS35' + a['number'])), None)
        if acc is None:
            raise RpcError(UNKNOWN_ACCOUNT, 'Unknown account: %s' % number)
        return acc

    def shown_numbers(self):
        """The customer's account numbers that the app writes with dashes, each to the form the app shows."""
        return {a['number']: '%s-%s-%s' % (a['number'][:3], a['number'][3:-2], a['number'][-2:])
                for a in self.accounts.values() if account_kind(a) in SHOWN_KINDS}

    def account_tn(self, acc):
        tn = {'accountNumber': acc['number'], 'iban': 'RS35' + acc['number'], 'kind': account_kind(acc),
              'description': tr(acc['description']), 'status': 'ACTIVE', 'currencyCode': acc['currency'], 'openingDate': acc.get('opened'),
              'balances': {'balances-BalanceTN': [self.balance(acc, kind, code) for code in self.currencies(acc)
                                                  for kind in ('available-balance', 'ledger-balance')]},
              # the credit limit of a credit card account (the app reads it as kind overdraft)
              'limits': {'items-LimitTN': [{'kind': 'overdraft', 'amount': {'code': acc['currency'], 'amount': money(
                  acc['creditLimit'])}}] if acc.get('creditLimit') else []},
              'lastTransactionDate': acc['transactions'][0]['valueDate'] if acc['transactions'] else acc.get('opened')}
        if acc.get('maturity'):
            tn['maturityDate'] = acc['maturity']
        tn.update({k: acc[k] for k in ('termPeriodQuantity', 'termPeriodUnit') if k in acc})
        if acc['kind'] in ('demand-deposit', 'term-deposit'):  # a savings account earns its product's rate
            tn['interestRate'] = str(product(product_of(acc['kind']))[8])
        if acc['kind'] == 'term-loan':  # when the loan was paid out, its next installment and how many are left
            plan = installment_plan(acc)
            tn.update(effectiveDate=acc['opened'], nextRepaymentDate=plan[0]['installmentDate'] if plan else None,
                      totalInstallments=acc['installments'], remainingInstallments=len(plan),
                      paidInstallments=acc['installments'] - len(plan),
                      creditAmount={'code': acc['currency'], 'amount': money(acc['approved'])})
            # its amounts as the app's balance kinds name them: the debt, approved, repaid, not yet due, the installment
            for kind, amount in (('remaining-debt', -acc['balance']), ('approved-loan-amount', acc['approved']),
                                 ('paid-amount', acc['approved'] + acc['balance']), ('undue-amount', -acc['balance']),
                                 ('monthly-payment', num(plan[0]['installmentAmount']) if plan else 0.0)):
                tn['balances']['balances-BalanceTN'].append(dict(self.balance(acc, kind), creditDebit='CREDIT',
                                                                 currency={'code': acc['currency'], 'amount': money(amount)}))
        if acc['kind'] == 'credit-facility':  # the card account's repayment falls due on its payment day (15th unless changed)
            day, today = self.card_payments.get(acc['number'], {}).get('day', 15), now().replace(hour=12, minute=0)
            due = today.replace(day=day) if today.day < day else (today.replace(day=1) + datetime.timedelta(days=32)).replace(day=day)
            tn['nextPaymentDate'] = date(due)
            chosen = self.card_payments.get(acc['number'], {})
            if chosen.get('amount'):  # the monthly repayment the customer chose, as the app's balance kind names it
                tn['balances']['balances-BalanceTN'].append(dict(self.balance(acc, 'minimum-montly-payment'), currency={
                    'code': acc['currency'], 'amount': money(chosen['amount'])}, creditDebit='CREDIT'))
                tn['revolvingPercent'] = chosen.get('percent')
        return tn

    def currencies(self, acc):
        """The currencies an account holds: its own, then those of its foreign currency sub-accounts."""
        return [acc['currency']] + list(acc.get('foreign', ()))

    def held(self, acc, code):
        """What an account holds in one of its currencies."""
        if code == acc['currency']:
            return acc['balance']
        if code not in acc.get('foreign', {}):
            raise RpcError(INVALID_PARAMS, 'Account %s holds no %s' % (acc['number'], code))
        return acc['foreign'][code]

    def balance(self, acc, kind, code=None):
        code = code or acc['currency']
        # a credit card account may spend its credit limit too (check_transfer)
        amount = self.held(acc, code) + ((acc.get('creditLimit') or 0.0) if kind == 'available-balance' else 0.0)
        return {'kind': kind, 'creditDebit': 'CREDIT' if amount >= 0 else 'DEBIT',
                'currency': {'code': code, 'amount': money(amount)}, 'valueDate': date(now())}

    def widgets(self):
        """The dashboard's donut (DonutWidgetTN): widget type 1 sums the current accounts; none without one (a new
        customer's account is still applied for), and the dashboard shows its placeholder."""
        current = [a for a in self.accounts.values() if a['kind'] == 'current-account']
        if not current:
            return []
        sums = [dict(self.balance(current[0], kind), currency={'code': 'RSD', 'amount': money(
            sum(a['balance'] for a in current if a['currency'] == 'RSD'))})
                for kind in ('ledger-balance', 'available-balance')]
        return [{'widgetType': 1, 'balanceSums-BalanceTN': sums, 'currencies': ['RSD']}]

    def check_transfer(self, debit, credit, amount):
        """The rules of a transfer from one of the customer's accounts; returns the debit account."""
        amount = num(amount)
        if amount is None or amount <= 0:
            raise RpcError(INVALID_PARAMS, tr('Amount must be positive'))
        src = self.account(debit)
        if src['kind'] == 'term-loan' or src['balance'] + (src.get('creditLimit') or 0.0) < amount:
            raise RpcError(INSUFFICIENT_FUNDS, tr('Insufficient funds on account %s') % debit)
        if not credit:
            raise RpcError(UNKNOWN_ACCOUNT, tr('Missing credit account'))
        credit = credit.replace('-', '')  # an own account comes as the app shows it (160-0000000000001-01)
        if credit == src['number']:
            raise RpcError(INVALID_PARAMS, tr('The credit account is the debit account'))
        # a current account takes the currency into its foreign currency sub-account
        if credit in self.accounts and src['currency'] not in self.currencies(self.accounts[credit]):
            raise RpcError(INVALID_PARAMS, tr('Use a currency exchange between different currencies'))
        return src

    def transfer(self, debit, credit, amount, description, counterparty=None, purpose=None, kind=None, fee=None):
        """Moves money from one of the customer's accounts; an unknown credit account is external. A fee
        the bank quoted for it is booked after it."""
        src = self.check_transfer(debit, credit, amount)
        debit, credit, amount = src['number'], credit.replace('-', ''), num(amount)
        if credit in self.accounts:
            self.book(credit, amount, description, self.customer['fullName'], debit, purpose=purpose,
                      currency=src['currency'])
        for bill in self.bills:
            if (bill['paymentStatus'], bill['billIssuerAccountNumber'], num(bill['amount']['amount'])) == (
                    'not-paid', credit, amount):
                bill['paymentStatus'] = 'paid'
                break
        tid = self.book(debit, -amount, description, counterparty or credit, credit, purpose=purpose, kind=kind)
        if fee:
            self.book(debit, -fee, tr('Fee: %s') % description, 'Demo Bank', None, kind='pmnt-icdt-fee')
        return tid

    def quoted_fee(self, session, debit, amount, kinds):
        """The fee calculateServiceFeeTN last quoted in the session, if for a job of one of the kinds, of the amount
        from the account (any account when None); taken, so that it is booked once."""
        quote = self.quotes.get(session)
        if quote and quote[0] in kinds and (debit is None or quote[1] == debit.replace('-', '')) and quote[2] == money(
                num(amount) or 0):
            return self.quotes.pop(session)[3]

    def charge(self, session, kinds, number, what):
        """Books on the account the fee quoted in the session for a job of one of the kinds (no payment's)."""
        fee = self.quoted_fee(session, None, 0, kinds)
        if fee:
            self.book(number, -fee, tr('Fee: %s') % tr(what), 'Demo Bank', None, kind='pmnt-icdt-fee')

    def execute_due(self):
        """Books the future orders whose day has come; one the account can't pay then is rejected."""
        for o in [o for o in self.orders if o['status']['code'] == 'future'
                  and parse_date(o['valueDate']).astimezone(BANK_TZ).date() <= now().astimezone(BANK_TZ).date()]:
            try:
                if o['kind'] == 'fcy':  # a payment abroad, booked on its day as it would have been when sent
                    crossborder_transfer(o['request'], {}, {})
                else:
                    self.transfer(o['debtorAccountNumber'], o['creditorAccountNumber'], amount_of(o['currency']),
                                  o['paymentDescription'], (o.get('creditor') or {}).get('name'), o.get('purposeCode'),
                                  fee=self.quotes.pop(o['id'], None))
                self.orders.remove(o)
            except RpcError as e:
                o['status'] = {'code': 'rejected', 'description': tr('Rejected: %s') % e.message, 'effectiveDate': date(now())}

    def new_session(self):
        sid = uuid.uuid4().hex
        self.sessions[sid] = time.time()
        return sid

    def check_session(self, headers):
        sid = headers.get('sessionID')
        last = self.sessions.get(sid)
        if last is None or time.time() - last > SESSION_TTL:
            self.sessions.pop(sid, None)
            raise RpcError(INVALID_SESSION, 'Session expired or invalid')
        self.sessions[sid] = time.time()

    def profile(self):
        c = self.customer
        return {'partyId': c['id'], 'id': c['id'], 'fullName': c['fullName'], 'status': 'ACTIVE',
                'primaryIdentification': {'number': c['personalIdNumber'], 'kind': 'personal-id-number'},
                'kind': c.get('kind') or 'INDIVIDUAL', 'language': {'code': c['language']}, 'postalLegalAddress': address_tn(c['address']),
                'legalAddress': '%(street)s %(streetNumber)s, %(postalCode)s %(localityName)s' % c['address'],
                'arrangements-PartyProfileArrangementInfoTN': [self.arrangement(a) for a in self.accounts.values()]
                + [self.card_access(card) for card in self.cards]}  # after the accounts, whose number each shares

    def arrangement(self, a):
        """An account as the profile lists it (PartyProfileArrangementInfoTN), with the catalogue's product
        it is; a loan also says how it was paid out and is repaid."""
        c = self.customer
        code = product_of(a['kind'])
        arr = {'arrangementNumber': a['number'][3:-2], 'bban': a['number'], 'iban': 'RS35' + a['number'],
               'kind': a['kind'], 'status': 'ACTIVE', 'isOwner': True, 'owner': c['fullName'],
               'ownerCustomerNumber': c['id'], 'nickname': tr(a['description']), 'active': True,
               'primary': True, 'actualProductCode': code,  # the customer holds each account as its primary owner
               'legalEntity': False}  # the customer is an individual (profile kind)
        if a['kind'] == 'term-loan':
            arr.update(paymentMethod=FUNDING[code], typeOfFunding=FUNDING[code])
        return arr

    def card_access(self, card):
        """A card as the profile lists it: the card-access arrangement on its account's arrangement number
        (AccountHelper.hasCardAccess finds it by the card's serial number)."""
        acc = self.accounts[card['relatedAccountNumber']]
        return {'arrangementNumber': acc['number'][3:-2], 'bban': acc['number'], 'iban': 'RS35' + acc['number'],
                'kind': 'card-access', 'status': 'ACTIVE', 'isOwner': True, 'owner': self.customer['fullName'],
                'ownerCustomerNumber': self.customer['id'], 'cardSerialNumber': card['number'],
                'cardNickname': card.get('nickname'), 'active': True, 'primary': card['primary'], 'legalEntity': False}

    def auth_response(self):
        c = self.customer
        return {'msisdn': c['msisdn'], 'email': c['email'], 'customerId': c['id'], 'temporary': False}

    def command(self, status='OK'):
        return {'id': 'R%d' % next(self.ids), 'createdRecordStatus': status}


CUSTOMERS = [Bank(), Bank({  # the demo customer, and a non-resident individual (profile kinds as TelenorUtils reads them)
    'id': '1001002', 'username': 'nonresident', 'activationCode': '87654321', 'kind': 'foreign-individual-nonresident',
    'nonResident': True, 'hintPicture': 'forest', 'fullName': 'John Smith', 'email': 'john.smith@example.com',
    'personalIdNumber': 'P1234567', 'msisdn': '+38160111222', 'tokenActivationCode': '1357924687654321',
    'address': {'countryName': 'Austria', 'localityName': 'Wien', 'street': 'Ringstrasse', 'streetNumber': '1',
                'postalCode': '1010', 'localityCode': '1010', 'streetCode': None}},
    accounts=[('160000000000110171', 'RSD', 90000.00)])]


DEMO = Bank()  # the data demo mode shows and changes, apart from every customer's
DEMO.customer['id'] = '1234567890'  # the demo customer as the app names it in demo mode (AppPreferences.getCustomerId)


class BankOfRequest:
    """The handlers' `bank`: the Bank of the customer the request being served is for (dispatch picks it)."""
    current = CUSTOMERS[0]
    lang = 'en'  # the language the request names (its lang header): 'en' or 'sr'

    def __getattr__(self, name):
        return getattr(BankOfRequest.current, name)


bank = BankOfRequest()


# The stand-in's texts that the app shows as they come, in Serbian (Latin): each request names the app's language
# (lang header), and tr() gives the text in it. A stored default (an account's name) is given so as it is sent;
# what the customer named stays as named.
SR = {
    # accounts, products, catalogue groups and applications
    'Premium package': 'Premium paket',
    'Current account': 'Tekući račun', 'Savings account': 'Štedni račun', 'Credit card account': 'Račun kreditne kartice',
    'Cash loan': 'Gotovinski kredit', 'Term savings': 'Oročena štednja', 'Demand savings': 'Štednja po viđenju',
    'Overdraft': 'Dozvoljeni minus', 'Credit card': 'Kreditna kartica', 'Credit limit': 'Kreditni limit',
    'Foreign currency account': 'Devizni račun', 'Mobile tariff with 10 GB': 'Mobilna tarifa sa 10 GB',
    'Phone in installments': 'Telefon na rate', 'Accounts': 'Računi', 'Current accounts and packages': 'Tekući računi i paketi',
    'Savings': 'Štednja', 'Term and demand deposits': 'Oročena štednja i štednja po viđenju', 'Loans': 'Krediti',
    'Cash loans and overdrafts': 'Gotovinski krediti i dozvoljeni minusi', 'Telenor services': 'Telenor usluge',
    'Partner offers': 'Ponude partnera', 'Deposits': 'Depoziti',
    '%s, %s %% a year': '%s, %s %% godišnje',
    '%s in %s: %s %% a year, no opening fee': '%s u valuti %s: %s %% godišnje, bez naknade za otvaranje',
    'No maintenance fee for the first year': 'Bez naknade za vođenje računa prve godine',
    '%s, offered with a telecom contract.': '%s, uz ugovor sa telekom operaterom.',
    'Withdraw consent': 'Povuci saglasnost', 'Accept offer': 'Prihvati ponudu', 'Documents': 'Dokumenti',
    'I agree that the bank shares my data with the partner': 'Slažem se da banka podeli moje podatke sa partnerom',
    'Give your consent to continue': 'Dajte saglasnost da biste nastavili', 'Continue': 'Nastavi',
    'Consent given': 'Saglasnost je data', 'Consent withdrawn': 'Saglasnost je povučena', 'Offer accepted': 'Ponuda je prihvaćena',
    'Give your consent to share data with the partner first': 'Najpre dajte saglasnost za deljenje podataka sa partnerom',
    'Save with 2.5 %': 'Štedite uz 2,5 %', '2.5 % a year for 12 months': '2,5 % godišnje na 12 meseci',
    'Cash loan at 9.5 %': 'Gotovinski kredit uz 9,5 %', '9.5 % a year, up to 84 months': '9,5 % godišnje, do 84 meseca',
    'Processing fee': 'Naknada za obradu', 'Nominal interest rate %s %%': 'Nominalna kamatna stopa %s %%',
    # the dashboard's tip
    'Templates': 'Šabloni', 'Save a payment as a template and pay it again with one tap.':
        'Sačuvajte plaćanje kao šablon i platite ga ponovo jednim dodirom.',
    'Limits': 'Limiti', 'Change your card limits for ATM, shops and internet in Cards.':
        'Promenite limite kartice za bankomate, prodavnice i internet u delu Kartice.',
    # login, token, codes by SMS, the inbox
    'Token locked after %d wrong PINs': 'Token je zaključan posle %d pogrešna PIN-a',
    '%s, %d attempts left': '%s, preostalo pokušaja: %d', 'Wrong PIN': 'Pogrešan PIN',
    '%s, %d attempt left': '%s, preostalo pokušaja: %d',
    'Wrong token response': 'Pogrešan odgovor tokena',
    'Wrong user id or activation code': 'Pogrešan korisnički ID ili aktivacioni kod',
    'The PIN must have at least 4 digits': 'PIN mora imati najmanje 4 cifre',
    'User locked after 3 wrong logins': 'Korisnik je zaključan posle 3 pogrešne prijave',
    'Wrong user name or activation code': 'Pogrešno korisničko ime ili aktivacioni kod',
    'Wrong verification code': 'Pogrešan verifikacioni kod', 'Verification code': 'Verifikacioni kod',
    'Your verification code is %s': 'Vaš verifikacioni kod je %s',
    'Welcome': 'Dobro došli', 'Welcome to mobile banking.': 'Dobro došli u mobilno bankarstvo.',
    'Name of your first pet?': 'Ime vašeg prvog ljubimca?', 'City where your parents met?': 'Grad u kome su se upoznali vaši roditelji?',
    'Your favourite teacher?': 'Vaš omiljeni nastavnik?', 'Phone': 'Telefon',
    'Contracts': 'Ugovori', 'Reports and confirmations': 'Izveštaji i potvrde', 'Transaction pictures': 'Slike transakcija',
    'Card fee charged twice': 'Naknada za karticu naplaćena dva puta',
    'Customer:The card fee was charged twice this month.': 'Customer:Naknada za karticu je ovog meseca naplaćena dva puta.',
    'Telenor:The second fee was charged by mistake and has been refunded.':
        'Telenor:Druga naknada je naplaćena greškom i vraćena je.',
    # payments: purpose codes, orders, plans, card reasons, countries
    'Payments for goods and services': 'Plaćanja za robu i usluge', 'Utilities': 'Komunalne usluge', 'Salaries': 'Zarade',
    'Tax payments': 'Plaćanje poreza', 'Other transactions': 'Ostale transakcije', 'Other transfers': 'Ostali prenosi',
    'Export of goods': 'Izvoz robe', 'Import of goods': 'Uvoz robe', 'Family support': 'Izdržavanje porodice',
    'Rejected: not enough money on the account': 'Odbijeno: nema dovoljno sredstava na računu',
    'Waiting for its execution date': 'Čeka datum izvršenja', 'Draft': 'Nacrt',
    'Currency exchange': 'Konverzija valuta', 'Payment': 'Plaćanje', 'Transfer': 'Prenos', 'Rejected: %s': 'Odbijeno: %s',
    'Envelope %s': 'Koverta %s', 'Envelope %s closed': 'Koverta %s je zatvorena',
    'Term deposit terminated': 'Oročena štednja je raskinuta', 'Savings account closed': 'Štedni račun je zatvoren', 'The bank is checking the purpose.': 'Banka proverava svrhu.',
    'Installment %d': 'Rata %d', 'Bill me later: %s': 'Plaćanje na rate: %s',
    'Bill me later: %s in %d installments': 'Plaćanje na rate: %s, broj rata: %d',
    'Card lost': 'Kartica je izgubljena', 'Card stolen': 'Kartica je ukradena', 'Card damaged': 'Kartica je oštećena',
    'Card expiring': 'Kartici ističe rok važenja', 'Name change': 'Promena imena',
    'Serbia': 'Srbija', 'Austria': 'Austrija', 'Germany': 'Nemačka', 'Switzerland': 'Švajcarska',
    'Head office': 'Centrala', 'Mon-Sun': 'Pon-Ned', 'Mon-Fri': 'Pon-Pet',
    # refusals
    'Nickname missing': 'Nedostaje nadimak', "Enter the account's nickname.": 'Unesite nadimak računa.', 'Insufficient funds on account %s': 'Nema dovoljno sredstava na računu %s',
    'Invalid redemption amount': 'Neispravan iznos za isplatu', 'Envelope name missing': 'Nedostaje naziv koverte',
    'Amount must be positive': 'Iznos mora biti veći od nule', 'Missing credit account': 'Nedostaje račun primaoca',
    'Missing creditor account': 'Nedostaje račun primaoca',
    'The credit account is the debit account': 'Račun primaoca je isti kao račun platioca',
    'Use a currency exchange between different currencies': 'Između različitih valuta koristite konverziju',
    'Recipient missing': 'Nedostaje primalac', 'Phone number and operator required': 'Potrebni su broj telefona i operater',
    'The card PIN must be 4 digits, not all the same': 'PIN kartice mora imati 4 cifre koje nisu sve iste',
    'No card with this number': 'Nema kartice sa ovim brojem',
    'This card is not waiting for activation': 'Ova kartica ne čeka aktivaciju',
    'A beneficiary needs a name and an account': 'Primalac mora imati ime i račun', 'Empty message': 'Poruka je prazna',
    'Details missing': 'Nedostaju detalji', 'An installment of this loan was skipped already': 'Rata ovog kredita je već preskočena',
    'Your number with the issuer is missing': 'Nedostaje vaš broj kod izdavaoca', 'House number missing': 'Nedostaje kućni broj',
    'Street and place required': 'Potrebni su ulica i mesto', 'Not a mobile phone number: %s': 'Nije broj mobilnog telefona: %s',
    'Invalid amount': 'Neispravan iznos', 'Enter a monthly repayment above 0': 'Unesite mesečnu otplatu veću od 0',
    'Invalid repayment amount': 'Neispravan iznos otplate', 'Invalid revolving percent': 'Neispravan procenat revolvinga',
    'Invalid payment day: %s': 'Neispravan dan plaćanja: %s',
    'Transaction %s cannot be paid in installments': 'Transakcija %s ne može da se plati na rate',
    'Invalid number of installments: %s': 'Neispravan broj rata: %s', 'The offer is no longer open': 'Ponuda više ne važi',
    'Invalid limit': 'Neispravan limit', 'The application can no longer be cancelled': 'Zahtev više ne može da se otkaže',
    'Invalid phone number: %s': 'Neispravan broj telefona: %s', 'User name required': 'Potrebno je korisničko ime',
    'User name %s is taken': 'Korisničko ime %s je zauzeto',
    'The password must have at least 8 characters': 'Lozinka mora imati najmanje 8 znakova',
    'Name, surname and e-mail required': 'Potrebni su ime, prezime i e-mail adresa',
    'Personal id number and legal address required': 'Potrebni su JMBG i adresa prebivališta',
    'Creditor name required': 'Potrebno je ime primaoca', 'Account number %s is taken': 'Broj računa %s je zauzet',
    'Not an account number of this bank: %s': 'Nije broj računa ove banke: %s',
    'Amount %s-%s %s and term %d-%d months': 'Iznos %s-%s %s i rok %d-%d meseci',
    'The limit may not exceed %s': 'Limit ne sme biti veći od %s',
    'Answer at least two questions of the list': 'Odgovorite na najmanje dva pitanja sa liste', 'Wrong answer': 'Pogrešan odgovor',
    'Device name missing': 'Nedostaje naziv uređaja', 'Add the device first': 'Najpre dodajte uređaj',
    'Alias kind and value required': 'Potrebni su vrsta i vrednost aliasa', 'A %s alias is already registered':
        'Alias %s je već registrovan', 'New alias value missing': 'Nedostaje nova vrednost aliasa',
    'No account for %s': 'Nema računa za %s', 'Not an e-mail address: %s': 'Nije e-mail adresa: %s',
    'The request is already signed': 'Zahtev je već potpisan',
    'The credit limit is already being cancelled': 'Kreditni limit se već otkazuje',
    'No credit limit to cancel': 'Nema kreditnog limita za otkazivanje', 'Transfer %s is already booked': 'Nalog %s je već proknjižen',
    'The end date is before the start date': 'Datum završetka je pre datuma početka',
    'Template name missing': 'Nedostaje naziv šablona',
    'Fee: %s': 'Naknada: %s', 'FCY payment': 'Devizno plaćanje', 'Payment to %s': 'Plaćanje za %s',
    'Payment to %s cancelled': 'Plaćanje za %s otkazano', 'Top-up %s': 'Dopuna %s', 'Top-ups': 'Dopune',
    'Skipped installment': 'Preskočena rata', 'Card replacement': 'Zamena kartice', 'New debit card': 'Nova debitna kartica',
    'PIN change': 'Promena PIN-a'}


def tr(text):
    """The text in the request's language: English as given, or its Serbian."""
    return SR.get(text, text) if BankOfRequest.lang == 'sr' else text


def decimal(value, places=1):
    """A rate as the request's language writes it: 9.5, or 9,5 in Serbian."""
    text = '%.*f' % (places, value)
    return text.replace('.', ',') if BankOfRequest.lang == 'sr' else text


def address_tn(address):
    """A postal address as sent: its country named in the request's language."""
    return dict(address, countryName=tr(address.get('countryName')))
PUBLIC = set()
HANDLERS = {}
ITEMS = {}  # (method, task) -> the item class of a list answer, named in the key: result-ClassName


def rpc(name, public=False, task=None, args='', items=None):
    """Registers a handler of a remote method, or of one task's use of a method that several loaders
    share (the task is the last segment of the request path). args names the wire parameters as the
    loaders fill them, 'wire=meaning ...': the handler reads them under their meaning. items names the
    class of the objects of a list answer (the client reads them as strings otherwise)."""
    renames = dict(pair.split('=') for pair in args.split())

    def register(fn):
        def handler(p, h, out):
            return fn({renames.get(k, k): v for k, v in p.items()}, h, out)
        HANDLERS[(name, task)] = handler
        if items:
            ITEMS[(name, task)] = items
        if public:
            PUBLIC.add((name, task))
        return fn
    return register


# -- device activation, login, session ----------------------------------------------------------
@rpc('authenticateUser', public=True)
def activate_device(p, h, out):
    """Device activation: user id and activation code, the new PIN in signSNs."""
    c = bank.customer
    if p.get('userId') != c['username'] or p.get('userToken') != c['activationCode']:
        raise RpcError(WRONG_CREDENTIALS, tr('Wrong user id or activation code'))
    pin = p.get('signSNs') or ''
    if not (pin.isdigit() and len(pin) >= 4):
        raise RpcError(INVALID_PARAMS, tr('The PIN must have at least 4 digits'))
    c['pin'], c['failedPins'] = pin, 0
    bank.devices[p.get('registerToken') or h.get('downloadID') or 'device'] = c['id']
    return bank.auth_response()


@rpc('authenticateWithPassword', public=True)
def login(p, h, out):
    """authenticateUsernamePasswordTN (the activation's first step, and its resend of the code): user name
    in password, activation code (or the password authenticateUser set) in signSNs, as the loader passes
    them. It opens the session the activation's next steps run in and texts a code to the customer."""
    c = bank.customer
    if c['failedPins'] >= 3:
        raise RpcError(LOGIN_LOCKED, tr('User locked after 3 wrong logins'))
    if p.get('password') != c['username'] or not p.get('signSNs') or p['signSNs'] not in (c['activationCode'],
                                                                                           c['pin']):
        c['failedPins'] += 1
        raise RpcError(WRONG_USERNAME, tr('Wrong user name or activation code'))
    c['failedPins'] = 0
    send_otp(msisdn_key(c['msisdn']))
    out['sessionID'] = bank.new_session()
    return bank.auth_response()


@rpc('smap_loginTN')
def login_object(p, h, out):
    return {'profile': bank.profile(), 'account-AccountTN': [bank.account_tn(a) for a in bank.accounts.values()],
            'widgets-DonutWidgetTN': bank.widgets(),
            'loginResponse': {'customerId': bank.customer['id'], 'tokenValue': h.get('sessionID')},
            'msgCount': len([m for m in bank.messages if m['status'] == MSG_PENDING]), 'topupEnabled': True,
            'initialized': True}  # the session is set up (QRCodePreloginActivity keeps it)


SECURITY_QUESTIONS = [{'questionId': 1, 'question': 'Name of your first pet?', 'order': 1},
                      {'questionId': 2, 'question': 'City where your parents met?', 'order': 2},
                      {'questionId': 3, 'question': 'Your favourite teacher?', 'order': 3}]


# -- what WelcomeActivity asks after login: analytics events, security questions, language --------
@rpc('fetchAllEntries')
def analytics_events(p, h, out):
    """The analytics events to track (getPiwikConfigTN): none are configured."""
    return []


@rpc('fetchQuestions')
def customer_questions(p, h, out):
    """The security questions the customer has answered (without the answers)."""
    if p.get('elusiveVal') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    return {'questions-SecurityQuestionTN': [dict(q, question=tr(q['question'])) for q in SECURITY_QUESTIONS
                                             if q['questionId'] in bank.customer['securityQuestions']]}


@rpc('fetchQuestionnaire')
def questionnaire(p, h, out):
    return {'questions-SecurityQuestionTN': [dict(q, question=tr(q['question'])) for q in SECURITY_QUESTIONS]}


@rpc('fetchCount')
def postponed_count(p, h, out):
    """How often the customer postponed choosing security questions."""
    if p.get('key') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    return bank.customer['postponed']


@rpc('fetchFileReference')
def update_profile_language(p, h, out):
    """updateProfileLanguageTN: customer number, then "Engleski" (English) or "Srpski"."""
    if p.get('groupId') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    bank.customer['language'] = 'en' if p.get('entityId') == 'Engleski' else 'sr'
    return bank.customer['language']


@rpc('logout')
def logout(p, h, out):
    bank.sessions.pop(h.get('sessionID'), None)
    return bank.command()


@rpc('fetchIndividualProfile')
def individual_profile(p, h, out):
    return bank.profile()


@rpc('fetchProfileByCode')
def profile_by_code(p, h, out):
    return bank.profile()


# -- accounts and transactions ------------------------------------------------------------------
@rpc('fetchAccount')
def fetch_account(p, h, out):
    return bank.account_tn(bank.account(p.get('arrangementCode')))


@rpc('fetchAccountDetails')
def fetch_account_details(p, h, out):
    return fetch_account(p, h, out)


@rpc('fetchAccountsWithWidgets')
def accounts_with_widgets(p, h, out):
    return {'accounts-AccountTN': [bank.account_tn(a) for a in bank.accounts.values()],
            'widgets-DonutWidgetTN': bank.widgets()}


# the app's CreditType values and the bank transaction codes (PaymentType) of the payments they name
SENT_KINDS = {'credit': ('pmnt-icdt-dmct',)}
TRANSACTION_FILTERS = ('code=accountNumber appCode=description arrangementCodes=words counterpartyId=direction '
                       'counterpartyName=status offset=pageSize limit=pageNumber')


def transaction_list(p, h, out):
    """getTransactionListTN / getLastTransactionsTN: an account's transactions, newest first, by
    amount and date range, direction and status (the list's tab) and by the words of the description
    the screens send (in the third argument, as BaseTransactionsFragment fills it)."""
    acc = bank.account(p.get('accountNumber'))
    rows = filtered(acc['transactions'], {k: p.get(k) for k in ('description', 'amountFrom', 'amountTo', 'dateFrom', 'dateTo',
                                                                 'direction', 'status')})
    for word in p.get('words') or []:
        # a payment type (CreditType: the templates screen's recent payments) keeps the payments of that kind
        rows = [r for r in rows if r['transactionCode'] in SENT_KINDS[word]] if word in SENT_KINDS else \
            filtered(rows, {'description': word})
    return {'accountNumber': acc['number'],
            'aggregateBalances': bank.account_tn(acc)['balances'],
            'transactions': page(rows, 'TransactionTN', p)}


for _name in ('fetchTransactionsSummary', 'fetchTransactionsOverview'):
    rpc(_name, args=TRANSACTION_FILTERS)(transaction_list)


@rpc('fetchTransaction', args='transactionCode=accountNumber accountId=transactionId')
def fetch_transaction(p, h, out):
    acc, t = bank.transaction(p.get('transactionId'))
    if p.get('accountNumber') and bank.account(p['accountNumber']) is not acc:
        raise RpcError(NOT_FOUND, 'Unknown transaction on account %s' % p['accountNumber'])
    return t


@rpc('fetchResultByRange', task='queryStatementListTN', args='docBuilderCode=accountNumber excludedIds=years '
                                                            'skipIds=pageSize limit=pageNumber')
def statements(p, h, out):
    """Monthly statements of an account for the given years, up to the current month."""
    acc = bank.account(p.get('accountNumber'))
    today, rows = now(), []
    for year in sorted(int(y) for y in p.get('years') or [today.year]):
        for month in range(1, 13):
            if (year, month) > (today.year, today.month):
                break
            start = datetime.datetime(year, month, 1, tzinfo=datetime.timezone.utc)
            end = datetime.datetime(year + month // 12, month % 12 + 1, 1, tzinfo=datetime.timezone.utc) - \
                datetime.timedelta(milliseconds=1)
            booked = [t for t in acc['transactions'] if start <= parse_date(t['valueDate']) <= end]
            # the header id names the statement to the bank's renderer (render_report)
            rows.insert(0, {'statementNumber': '%d/%02d' % (year, month), 'accountNumber': acc['number'],
                            'headerId': 'S%s%d%02d' % (acc['number'], year, month),
                            'statementPeriod': {'startDate': date(start), 'endDate': date(end)},
                            'issueDate': date(min(end, today)), 'statementOrderNumber': str(month),
                            'transactions': page(booked, 'TransactionTN', {})})
    return page(rows, 'AccountStatementTN', p)


# -- payments, templates, standing orders --------------------------------------------------------
@rpc('createPaymentOrder')
def create_payment_order(p, h, out):
    """Domestic payment as PaymentRequest sends it: creditor account in purposeCode, debtor account
    in model, description in reference, purpose code in description, CurrencyTN amount, the day it
    is to be paid on in executionDate. Returns the transfer id. A payment dated a later day waits
    as a future order, moving no money until its day (Bank.execute_due books it then). A draft
    paid is sent under its id (orderType): the payment ends it."""
    when = parse_date(p['executionDate']) if p.get('executionDate') else now()
    if when.astimezone(BANK_TZ).date() > now().astimezone(BANK_TZ).date():
        bank.check_transfer(p.get('model'), p.get('purposeCode'), amount_of(p.get('amount')))
        order = dict(kind='domestic', id='O%d' % next(bank.ids), creditor=p.get('creditor'), debtor=p.get('debtor'),
                     creditorAccountNumber=p.get('purposeCode'), debtorAccountNumber=bank.account(p.get('model'))['number'],
                     paymentDescription=p.get('reference') or tr('Payment'), purposeCode=p.get('description'),
                     currency=p.get('amount'), valueDate=date(when), postedDate=date(now()), debit=True,
                     status={'code': 'future', 'description': 'Waiting for its execution date', 'effectiveDate': date(when)})
        bank.orders.append(order)
        bank.quotes[order['id']] = bank.quoted_fee(h.get('sessionID'), p.get('model'), amount_of(p.get('amount')), DOMESTIC_FEES)
        tid = order['id']
    else:
        tid = bank.transfer(p.get('model'), p.get('purposeCode'), amount_of(p.get('amount')),
                            p.get('reference') or tr('Payment'), (p.get('creditor') or {}).get('name'), p.get('description'),
                            fee=bank.quoted_fee(h.get('sessionID'), p.get('model'), amount_of(p.get('amount')), DOMESTIC_FEES))
    bank.drafts[:] = [d for d in bank.drafts if d['id'] != p.get('orderType')]
    return tid


# the fee kinds (calculateServiceFeeTN transactionType) of the forms whose payment createPaymentOrder sends: domestic,
# instant, Prenesi, IPS QR code
DOMESTIC_FEES = ('credit-transfer-order', 'credit-transfer-order-urgt', 'credit-transfer-order-cas', 'qr-ips-payment-order')


@rpc('createBillPayment')
def own_accounts_transfer(p, h, out):
    """Transfer between own accounts as BalanceTransferRequest sends it: creditor account in billId,
    debtor account in billIssuerId, description in reference."""
    return bank.transfer(p.get('billIssuerId'), p.get('billId'), amount_of(p.get('amount')),
                         p.get('reference') or tr('Transfer'))


@rpc('saveTemplate', args='purposeCode=creditorAccountNumber model=debtorAccountNumber amount=currency')
def validate_credit_transfer(p, h, out):
    """validateCreditTransferTN: the domestic payment is checked before the customer confirms it."""
    bank.check_transfer(p.get('debtorAccountNumber'), p.get('creditorAccountNumber'), amount_of(p.get('currency')))
    return None


@rpc('checkPaymentAllowed', args='creditAccount=creditorAccountNumber type=debtorAccountNumber amount=currency')
def validate_balance_transfer(p, h, out):
    """validateBalanceTransferTN: a transfer between own accounts, checked before it is confirmed."""
    bank.account(p.get('creditorAccountNumber'))
    bank.check_transfer(p.get('debtorAccountNumber'), p.get('creditorAccountNumber'), amount_of(p.get('currency')))
    return True


@rpc('calculateDueDate', args='p2pProxyColumn=debtorAccount p2pProxyValue=urgency endDate=date '
                              'fcyUIdMaxValueLength=nextDay pointsToDraft=creditorAccount')
def working_day(p, h, out):
    """getWorkingDayTN (PagedDateRequest): the execution date of a payment wanted on the given date:
    that date, or the next working day when it falls on a weekend or lies in the past."""
    bank.account(p.get('debtorAccount'))
    # days are the bank's (Belgrade) days: the app zeroes the wanted date in that zone
    day = max(parse_date(p.get('date')), now().astimezone(BANK_TZ).replace(hour=0, minute=0, second=0, microsecond=0))
    day = day.astimezone(BANK_TZ)
    if p.get('nextDay'):
        day += datetime.timedelta(days=1)
    while day.weekday() >= 5:
        day += datetime.timedelta(days=1)
    return date(day.astimezone(datetime.timezone.utc))


@rpc('calculateServiceFee', args='requestId=customerNumber service=beneficiaryAccountNumber entityTypeId=transactionType '
                                 'access=channelCode currency2=transactionAmount devicePhone=direction deviceId=purposeCode '
                                 'productPackType=debtorAccountNumber')
def service_fee(p, h, out):
    """calculateServiceFeeTN: transfers between the bank's own accounts are free, as are the transfers between own
    accounts from a credit card account (balance-transfer) and top-ups; any other costs
    FEE_RATE of the amount, at least FEE_MIN (RSD, in the amount's currency at the bank's middle rate)."""
    amount = amount_of(p.get('transactionAmount')) or 0.0
    code = (p.get('transactionAmount') or {}).get('code') or 'RSD'
    bank.quotes.pop(h.get('sessionID'), None)  # a new quote replaces the session's last one
    # (a top-up's confirmation shows no fee)
    if (p.get('beneficiaryAccountNumber') or '').replace('-', '') in bank.accounts or p.get('transactionType') in (
            'balance-transfer', 'top-up'):
        return {'charge': {'code': code, 'amount': money(0)}, 'freeCharges': 0, 'rate': '0.0'}
    fee = cents(max(amount * FEE_RATE / 100, FEE_MIN / (bank.rates[code][2] if code in bank.rates else 1)))
    # the job of that kind from that account books it (Bank.quoted_fee)
    bank.quotes[h.get('sessionID')] = (p.get('transactionType'), (p.get('debtorAccountNumber') or '').replace('-', ''),
                                       money(amount), fee)
    return {'charge': {'code': code, 'amount': money(fee)}, 'freeCharges': 0, 'rate': str(FEE_RATE)}


FEE_RATE, FEE_MIN = 0.3, 50.0


TEMPLATE_FIELDS = ('creditor debtor creditorAccountNumber debtorAccountNumber paymentDescription purposeCode instrumentPriority '
                   'instrumentType debtorReference creditorReference creditorBank currency creditorReferenceModel '
                   'debtorReferenceModel category picture urgency').split()


@rpc('submitCreditTransfer', args='requestId=orderId clientId=orderName phoneNumber=creditorAccountNumber '
                                  'isDefault=debtorAccountNumber paymentOid=paymentDescription countryCode=purposeCode '
                                  'type=instrumentPriority comment=instrumentType groupCode=debtorReference '
                                  'description=creditorReference currency=currency deliveryMethodFound=creditorReferenceModel '
                                  'deliveryChannel=debtorReferenceModel contractId=category '
                                  'proratedCompositionAdjustedAssetAllocation=picture pointsToDraft=urgency')
def save_template(p, h, out):
    """createPaymentOrderTN (PaymentOrderLoader): the payment is saved as a template (payment order)
    under the name the customer gave."""
    if not p.get('orderName'):
        raise RpcError(INVALID_PARAMS, tr('Template name missing'))
    bank.account(p.get('debtorAccountNumber'))
    template = {k: p[k] for k in TEMPLATE_FIELDS if p.get(k) is not None}
    template.update(id='P%d' % next(bank.ids), name=p['orderName'], dateCreated=date(now()), dateUpdated=date(now()))
    bank.templates.append(template)
    return {'id': template['id'], 'createdRecordStatus': 'ACTIVE'}


# the customer's saved template: the monthly rent to Ana
save_template({'orderName': 'Rent', 'creditorAccountNumber': '160000000000004444', 'debtorAccountNumber': '160000000000000101',
               'creditor': {'name': 'Ana Petrovic', 'address': 'Knez Mihailova 1', 'city': 'Beograd', 'countryCode': 'RS'},
               'debtor': {'name': 'Demo Customer', 'address': 'Knez Mihailova 10', 'city': 'Beograd', 'countryCode': 'RS'},
               'paymentDescription': 'Rent', 'purposeCode': '289', 'currency': {'code': 'RSD', 'amount': money(25000)}},
              {}, {})


@rpc('clearEntry')
def delete_template(p, h, out):
    before = len(bank.templates)
    bank.templates[:] = [t for t in bank.templates if t['id'] != p.get('requestCode')]
    if len(bank.templates) == before:
        raise RpcError(NOT_FOUND, 'Unknown template')
    return None


@rpc('fetchArrangementResults', args='option=searchParam periodBegin=amountFrom periodEnd=amountTo taxCodes=currencyCode '
                                     'musecriteriaCode=pageSize compareResult=pageNumber')
def templates(p, h, out):
    """queryPaymentTemplatesTN: the saved templates, by name, amount range and currency."""
    rows = [t for t in bank.templates
            if (p.get('searchParam') or '').lower() in t['name'].lower()
            and (not p.get('currencyCode') or t.get('currency', {}).get('code') == p['currencyCode'])
            and (p.get('amountFrom') is None or (amount_of(t.get('currency')) or 0) >= num(p['amountFrom']))
            and (p.get('amountTo') is None or (amount_of(t.get('currency')) or 0) <= num(p['amountTo']))]
    return page(rows, 'PaymentTemplateTN', p)


@rpc('fetchResultsByKey', task='getPersonalBeneficiariesTN', args='kkt=searchParam fromDate=searchType '
                                                                 'fundInveId=pageSize investmentTranId=pageNumber')
def personal_beneficiaries(p, h, out):
    """The customer's payees, by name, nickname or account number."""
    query = (p.get('searchParam') or '').lower()
    rows = [b for b in bank.beneficiaries
            if query in ' '.join([b['name'], b['nickname']] + [a['accountNumber'] for a in b['accounts-PaymentAccountTN']]).lower()]
    return page(rows, 'BeneficiaryTN', p)


PURPOSE_CODES = [  # (code, description, kind): reference data of the payment form's purpose field
    ('220', 'Payments for goods and services', 'domestic'), ('221', 'Utilities', 'domestic'),
    ('240', 'Salaries', 'domestic'), ('253', 'Tax payments', 'domestic'), ('289', 'Other transactions', 'domestic'),
    ('290', 'Other transfers', 'domestic'), ('101', 'Export of goods', 'fcy'), ('112', 'Import of goods', 'fcy'),
    ('360', 'Family support', 'fcy')]


@rpc('fetchReducedDetails', args='docBuilderCode=purposeCode priceCodeInd=income portfolioLineInd=resident '
                                 'pageNumberBoundaryInt=domesticPayment filterByRangeInd=pageSize lastIds=pageNumber')
def purpose_codes(p, h, out):
    """getPurposeCodesTN: the purpose codes starting with the given code; domesticPayment 1 keeps
    the domestic ones, 0 the foreign-currency ones."""
    kind = {1: 'domestic', 0: 'fcy'}.get(p.get('domesticPayment'))
    rows = [{'code': c, 'codeDescription': tr(d), 'codeType': k} for c, d, k in PURPOSE_CODES
            if c.startswith(p.get('purposeCode') or '') and kind in (None, k)]
    return page(rows, 'PurposeCodeTN', p)


STANDING_ORDER = ('arrangementId=arrangementNumber clientId=nickname name=customerNumber creditTransfer=transferDetails '
                  'frequency=group interval=code dayOfMonth=isFixed status=period executionCount=timeInterval '
                  'startDate=paymentDate endDate=startDate firstExecutionDate=endDate lastExecutionDate=firstPaymentDate')


SO_EXISTS, SO_SOURCE_ACCOUNT = '50123', '406'  # the validation codes the standing order forms know
SO_PERIODS = ('D', 'M', 'Y')  # days, months, years: the period units the forms send (StandingOrderBaseFragment)


def standing_order_check(p):
    """The rules a standing order keeps: a debtor account of the customer, a creditor, a period; a
    broken rule the forms know answers its code: an account that can't pay standing orders, an
    effective order with the same payee and amount."""
    ct = p.get('transferDetails') or {}
    acc = bank.account(ct.get('debtorAccountNumber'))
    if not ct.get('creditorAccountNumber'):
        raise RpcError(INVALID_PARAMS, tr('Missing creditor account'))
    if p.get('period') and p['period'] not in SO_PERIODS:  # an e-bill's order sends none: it runs until its end
        raise RpcError(INVALID_PARAMS, 'Invalid period unit: %s' % p['period'])
    if p.get('startDate') and p.get('endDate') and parse_date(p['endDate']) < parse_date(p['startDate']):
        raise RpcError(INVALID_PARAMS, tr('The end date is before the start date'))
    errors = []
    if acc['kind'] != 'current-account':
        errors.append(SO_SOURCE_ACCOUNT)
    if any((o['debtorAccountNumber'], o['creditorAccountNumber'], o['amountAmount'], o['lifecycleStatus']) == (
            acc['number'], ct['creditorAccountNumber'], money(amount_of(ct.get('amount')) or 0), 'Effective')
           for o in bank.standing_orders):
        errors.append(SO_EXISTS)
    return acc, ct, errors


@rpc('validateCreditTransfer', args='outcome=additionalValidation userId=arrangementNumber requestId=nickname '
                                    'client=customerNumber debtor=transferDetails period2=group approved=code '
                                    'rejected=isFixed currency3=period isSettlement=timeInterval '
                                    'expectedExecutionDate=paymentDate relatedFlag=startDate originalDate=endDate '
                                    'cancellationFlag=firstPaymentDate')
def validate_standing_order(p, h, out):
    """validateStandingOrderWithValidationResultTN."""
    errors = standing_order_check(p)[2]
    return {'success': not errors, 'errorMessages': errors}


@rpc('createCustomerOrder', args=STANDING_ORDER)
def create_standing_order(p, h, out):
    """initiateNewStandingOrderTN: a standing order from one of the customer's accounts."""
    acc, ct, errors = standing_order_check(p)
    if errors:
        raise RpcError(INVALID_PARAMS, '; '.join(errors))
    creditor = ct.get('creditor') or {}
    # the order's number, then its 4-digit sequence (the skip request drops the sequence)
    order = {'arrangementNumber': '%08d0001' % next(bank.ids), 'nickname': p.get('nickname'),
             'customerNumber': bank.customer['id'], 'customerName': bank.customer['fullName'],
             'debtorAccountNumber': acc['number'], 'debtorAccountCurrencyCode': acc['currency'],
             'debtorName': bank.customer['fullName'], 'creditorAccountNumber': ct.get('creditorAccountNumber'),
             'debtorAddress': bank.customer['address'].get('street'),
             'debtorCity': bank.customer['address'].get('localityName'),
             'creditorName': creditor.get('name'), 'creditorAddress': creditor.get('address'),
             'creditorCity': creditor.get('city'), 'amountAmount': money(amount_of(ct.get('amount')) or 0),
             'amountCode': acc['currency'], 'group': p.get('group'), 'code': p.get('code'),
             'frequencyPeriod': p.get('timeInterval'), 'frequencyPeriodUnitOfTime': p.get('period'), 'isFixed': p.get('isFixed'),
             'startDate': p.get('startDate'), 'endDate': p.get('endDate'), 'firstPaymentDate': p.get('startDate'),
             'nextPaymentDate': p.get('startDate'), 'lifecycleStatus': 'Effective',
             'paymentDescription': ct.get('paymentDescription'), 'purposeCode': ct.get('purposeCode'),
             'creditorReference': ct.get('creditorReference'), 'creditorReferenceModel': ct.get('creditorReferenceModel')}
    bank.standing_orders.append(order)
    return {'id': order['arrangementNumber'], 'createdRecordStatus': 'Effective'}


# the customer's standing order: monthly support to Ana, from the current account
create_standing_order({'nickname': 'Support for Ana', 'customerNumber': 'C1001', 'group': 1, 'code': 0, 'isFixed': 0,
                       'period': 'M', 'timeInterval': 1, 'startDate': date(now() + datetime.timedelta(days=10)),
                       'endDate': date(now() + datetime.timedelta(days=365)),
                       'transferDetails': {'debtorAccountNumber': '160000000000000101',
                                           'creditorAccountNumber': '160000000000004444',
                                           'creditor': {'name': 'Ana Petrovic', 'address': 'Knez Mihailova 1',
                                                        'city': 'Beograd'},
                                           'amount': {'code': 'RSD', 'amount': money(5000)},
                                           'paymentDescription': 'Support', 'purposeCode': '289'}}, {}, {})


def standing_order(number):
    """A standing order by its number, with or without its 4-digit sequence."""
    for o in bank.standing_orders:
        if number in (o['arrangementNumber'], o['arrangementNumber'][:-4]):
            return o
    raise RpcError(NOT_FOUND, 'Unknown standing order: %s' % number)


@rpc('fetchResultsSecondary', args='option1=customerNumber option2=status numberOfPage=pageSize pageSize=pageNumber')
def standing_orders(p, h, out):
    """getStandingOrdersTN: the customer's standing orders, of one lifecycle status if given."""
    rows = [o for o in bank.standing_orders if not p.get('status') or o['lifecycleStatus'] == p['status']]
    return page(rows, 'StandingOrderDetailsTN', p)


@rpc('fetchValueForKey', task='terminateStandingOrderTN', args='group=standingOrderId key=description')
def terminate_standing_order(p, h, out):
    order = standing_order(p.get('standingOrderId'))
    order['lifecycleStatus'] = 'Terminated'
    return order['arrangementNumber']


@rpc('fetchValueForKey', task='skipStandingOrderTN', args='group=standingOrderId key=referenceDate')
def skip_standing_order(p, h, out):
    """The next execution is skipped: it moves one period (in the order's unit) on."""
    order = standing_order(p.get('standingOrderId'))
    nxt = parse_date(order['nextPaymentDate'] or date(now()))
    count, unit = order['frequencyPeriod'] or 1, order['frequencyPeriodUnitOfTime']
    if unit == 'D':
        nxt += datetime.timedelta(days=count)
    else:
        month = nxt.month + (count * 12 if unit == 'Y' else count)
        nxt = nxt.replace(year=nxt.year + (month - 1) // 12, month=(month - 1) % 12 + 1, day=min(nxt.day, 28))
    order['nextPaymentDate'] = date(nxt)
    return order['nextPaymentDate']


@rpc('submitCancellation', args='targetId=transferId reason=sourceAccountNumber')
def cancel_transfer(p, h, out):
    """cancelCreditTransferTN: only a transfer that is not booked yet can be cancelled; the stand-in
    books every transfer at once."""
    acc, t = bank.transaction(p.get('transferId'))
    if not t.get('canBeCanceled'):
        raise RpcError(NOT_CANCELLABLE, tr('Transfer %s is already booked') % t['transactionIdentification'])
    return bank.command('CANCELLED')


NOT_CANCELLABLE = 1007


# -- other payments: foreign currency, nonresident, P2P, top-up ------------------------------------
@rpc('createCrossborderTransfer', task='initiateCrossborderTransferTN',
     args='orderId=transferId purposeCode=debtorAccountNumber chargeType=creditorAccountNumber urgency=charge '
          'templateName=notes signHash=referenceId')
def crossborder_transfer(p, h, out):
    """A foreign-currency payment abroad from one of the customer's accounts, in the amount's currency
    (PaymentOrderLoader2 puts the debit account second, the credit account third and the description
    last of its strings, as the non-resident payment does). The fee calculateServiceFeeTN quoted for it
    is booked after it, in the amount's currency."""
    acc = bank.account(p.get('debtorAccountNumber'))
    amount, code = amount_of(p.get('amount')), (p.get('amount') or {}).get('code') or acc['currency']
    if amount is None or amount <= 0:
        raise RpcError(INVALID_PARAMS, tr('Amount must be positive'))
    if not p.get('creditorAccountNumber'):
        raise RpcError(UNKNOWN_ACCOUNT, tr('Missing credit account'))
    fee = p['quotedFee'] if 'quotedFee' in p else bank.quoted_fee(h.get('sessionID'), acc['number'], amount, (
        'crossborder', 'creditnonresident')) or 0.0
    if bank.held(acc, code) < amount + fee:
        raise RpcError(INSUFFICIENT_FUNDS, tr('Insufficient funds on account %s') % acc['number'])
    bank.drafts[:] = [d for d in bank.drafts if d['id'] != p.get('referenceId')]  # a draft sent again (its order modified)
    when = parse_date(p['executionDate']) if p.get('executionDate') else now()
    if when.astimezone(BANK_TZ).date() > now().astimezone(BANK_TZ).date():
        # dated a later day, it waits as a future order, as a domestic one does (Bank.execute_due books it then)
        order = dict(kind='fcy', id='O%d' % next(bank.ids), request=dict(p, executionDate=None, quotedFee=fee), valueDate=date(when),
                     creditor=p.get('creditor'), debtor=p.get('debtor'), creditorAccountNumber=p['creditorAccountNumber'],
                     debtorAccountNumber=acc['number'], paymentDescription=p.get('notes') or tr('FCY payment'),
                     currency={'code': code, 'amount': money(amount)}, postedDate=date(now()), debit=True,
                     status={'code': 'future', 'description': 'Waiting for its execution date', 'effectiveDate': date(when)})
        bank.orders.append(order)
        return order['id']
    tid = bank.book(acc['number'], -amount, p.get('notes') or tr('FCY payment'), (p.get('creditor') or {}).get('name'),
                    p['creditorAccountNumber'], currency=code)
    if fee:
        bank.book(acc['number'], -fee, tr('Fee: %s') % (p.get('notes') or tr('FCY payment')), 'Demo Bank', None, currency=code,
                  kind='pmnt-icdt-fee')
    return tid


@rpc('createCrossborderTransfer', task='creditTransferOrderNonresidentTN',
     args='orderId=id purposeCode=debtorAccountNumber chargeType=creditorAccountNumber templateName=notes signHash=referenceId')
def nonresident_transfer(p, h, out):
    """A payment of a nonresident (CreditTransferOrderNonresidentRequest), booked as a payment abroad is."""
    return crossborder_transfer(p, h, out)


@rpc('createOwnAccountTransfer', args='orderType=id creditAccount=creditorName description=debtorAccountNumber '
                                      'model=recipientAddress reference=recipientAddressKind templateName=notes')
def peer_to_peer(p, h, out):
    """initiatePeerToPeerPaymentTN: money sent to a person named by phone number, e-mail or account
    (recipientAddressKind). It leaves the account at once and waits until the person collects it
    (executePeerToPeerPaymentTN) or the sender cancels it (cancelP2PPaymentTN)."""
    if not p.get('recipientAddress'):
        raise RpcError(INVALID_PARAMS, tr('Recipient missing'))
    amount, payee = amount_of(p.get('amount')), p2p_payee(p['recipientAddress'])
    # paid to the person's account when the bank knows them, else to the bank's account where it waits for them
    tid = bank.transfer(p.get('debtorAccountNumber'), payee[1] if payee else P2P_ACCOUNT, amount,
                        p.get('notes') or tr('Payment to %s') % p['recipientAddress'], p.get('creditorName'), kind='pmnt-icdt-p2p',
                        fee=bank.quoted_fee(h.get('sessionID'), p.get('debtorAccountNumber'), amount, ('p2p',)))
    bank.p2p[tid] = {'account': bank.account(p['debtorAccountNumber'])['number'], 'amount': amount, 'recipient': p['recipientAddress'],
                     'status': 'pending'}
    # till then it is a pending transaction of the account (the pending tab, ConfirmP2PPaymentActivity)
    bank.transaction(tid)[1].update(status='pending', canBeCanceled=True)
    return tid


P2P_ACCOUNT = '160000000000009090'


def pending_p2p(code):
    payment = bank.p2p.get(code)
    if payment is None or payment['status'] != 'pending':
        raise RpcError(NOT_FOUND, 'No pending payment %s' % code)
    return payment


@rpc('createP2PPayment', task='executePeerToPeerPaymentTN',
     args='alias=id debitAccount=creditorAccountNumber description=authorizationCode instant=marketingConsent '
          'language=collectionMethod signHash=atmCode')
def collect_p2p(p, h, out):
    """The money of a pending person-to-person payment (authorizationCode) goes to the account named."""
    payment = pending_p2p(p.get('authorizationCode'))
    if not p.get('creditorAccountNumber'):
        raise RpcError(UNKNOWN_ACCOUNT, tr('Missing credit account'))
    if p['creditorAccountNumber'].replace('-', '') in bank.accounts:
        bank.book(p['creditorAccountNumber'].replace('-', ''), payment['amount'], 'Payment from %s' % bank.customer['fullName'],
                  bank.customer['fullName'], payment['account'])
    payment['status'] = 'collected'
    bank.transaction(p['authorizationCode'])[1].update(status='executed', canBeCanceled=False)
    return p['authorizationCode']


@rpc('cancelPayment', task='cancelP2PPaymentTN', args='arrangementCode=authorizationCode reason=initiator')
def cancel_p2p(p, h, out):
    """A person-to-person payment not collected yet goes back to the sender's account."""
    payment = pending_p2p(p.get('authorizationCode'))
    bank.book(payment['account'], payment['amount'], tr('Payment to %s cancelled') % payment['recipient'],
              payment['recipient'], None)
    payment['status'] = 'cancelled'
    # the app's word for it (ExecutionStatus.canceled)
    bank.transaction(p['authorizationCode'])[1].update(status='canceled', canBeCanceled=False)
    return bank.command('CANCELLED')


@rpc('createInternalTransfer', args='orderType=transferId creditAccount=debtorAccountNumber description=operatorCode '
                                    'signHash=phoneNumber')
def topup(p, h, out):
    """initiateTopupTransferTN: a prepaid top-up of a phone number with the operator, paid to the operator's
    account. The top-up details read its reference number from the creditor reference, its category from the
    mandate identification, and the phone number (and the payer's address, to repeat it) from the addresses."""
    if not p.get('phoneNumber') or p.get('operatorCode') not in TOPUP_OPERATORS:
        raise RpcError(INVALID_PARAMS, tr('Phone number and operator required'))
    name, account = TOPUP_OPERATORS[p['operatorCode']]
    tid = bank.transfer(p.get('debtorAccountNumber'), account, amount_of(p.get('amount')),
                        tr('Top-up %s') % p['phoneNumber'], name, kind='pmnt-icdt-tpup')
    t, home = bank.transaction(tid)[1], bank.customer['address']
    t['creditor']['address'] = {'streetName': p['phoneNumber']}
    t['debtor']['address'] = {'streetName': home['street'], 'number': home['streetNumber'], 'town': home['localityName']}
    t.update(creditorReference=tid, mandateIdentification=tr('Top-ups'))  # the app's words for the kind (its transaction filter's)
    return tid


TOPUP_OPERATORS = {'10': ('Telenor', '160000000000007010')}  # by the code the top-up form sends: name, account


# -- reference lists: places, streets, banks --------------------------------------------------------
def listing(cls, items, **filters):
    """A paged list method; each filter maps an argument to the field it matches."""
    def handler(p, h, out):
        rows = items()
        for param, field in filters.items():
            query = (p.get(param) or '').lower()
            if query:
                rows = [r for r in rows if query in (r.get(field) or '').lower()]
        return page(rows, cls, p)
    return handler


# names in capitals, as the register holds them (the place and street matchers compare what is typed in capitals)
PLACES = [{'code': code, 'name': name, 'postalCode': code, 'placeType': 'CITY', 'administrativeDivisionName': code,
           'administrativeDivisionCode': code}  # the place matchers read the postal code as the division
          for code, name in (('11000', 'BEOGRAD'), ('21000', 'NOVI SAD'), ('18000', 'NIS'))]
STREETS = [{'code': 'S1', 'name': 'KNEZ MIHAILOVA', 'placeName': 'BEOGRAD', 'countryName': 'Serbia'},
           {'code': 'S2', 'name': 'BULEVAR OSLOBODJENJA', 'placeName': 'NOVI SAD', 'countryName': 'Serbia'}]
BANKS = [{'bankName': 'Demo Bank', 'bankCity': 'Beograd', 'countryCode': 'RS', 'swiftCode': 'DEMORSBG',
          'bankType': 'domestic'},
         {'bankName': 'Euro Bank', 'bankCity': 'Wien', 'countryCode': 'AT', 'swiftCode': 'EUROATWW',
          'bankType': 'foreign'}]


@rpc('fetchResultsByFilters', args='ids=kinds types=balances offset=pageSize limit=pageNumber')
def customer_accounts(p, h, out):
    """getCustomerAccountTN: the customer's accounts of the kinds asked for (every account without kinds)."""
    return page([bank.account_tn(a) for a in bank.accounts.values() if not p.get('kinds') or account_kind(a) in p['kinds']],
                'AccountTN', p)


rpc('fetchResultsByCategory', public=True)(listing('PlaceTN', lambda: PLACES, category='name'))
# public payees (getPublicBeneficiariesTN): the bill issuers, by name
rpc('fetchResultsByCategory', task='getPublicBeneficiariesTN')(listing('BeneficiaryTN', lambda: [
    {'beneficiaryId': i['billIssuerId'], 'name': i['issuer']['name'], 'address': i['issuer']['address'],
     'city': i['issuer']['city'], 'countryCode': i['issuer']['countryCode'], 'trusted': True,
     'accounts-PaymentAccountTN': [{'accountNumber': i['accountNumber'], 'accountType': 'current-account',
                                    'currencyCode': 'RSD', 'bankName': 'Demo Bank', 'countryCode': 'RS'}]}
    for i in BILL_ISSUERS], docBuilderCode='name'))


@rpc('fetchReducedByFilter', public=True, args='docBuilderCode=placeCode filter=placeName clientId=streetName')
def streets(p, h, out):
    """getStreetsTN: the streets of a place (the address forms send its code, StreetsCall its name too), by name."""
    places = [pl['name'] for pl in PLACES if pl['code'] == p.get('placeCode') or pl['name'] == (p.get('placeName') or '').upper()]
    rows = [st for st in STREETS if (st['placeName'] in places or not (p.get('placeCode') or p.get('placeName')))
            and (p.get('streetName') or '').upper() in st['name']]
    return page(rows, 'StreetTN', p)


for _name in ('fetchResultsByCriteria', 'fetchResultsByStatus'):
    rpc(_name, public=True)(listing('PaymentOrderBankTN', lambda: BANKS, docBuilderCode='bankName', status='bankType'))


# -- cards -----------------------------------------------------------------------------------------
@rpc('blockCard', task='postponeSecurityQuestionsCapturingTN', args='cardNumber=customerNumber')
def postpone_security_questions(p, h, out):
    if p.get('customerNumber') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    bank.customer['postponed'] += 1
    return bank.command('POSTPONED')


@rpc('fetchConfigValue', task='cardBlockTN', args='group=cardNumber key=blockadeReason defaultValue=description')
def block_card(p, h, out):
    card = bank.card(p.get('cardNumber'))
    if p.get('blockadeReason') not in [c for c, _ in CLASSIFICATIONS['cardblockadereason']]:
        raise RpcError(INVALID_PARAMS, 'Unknown blockade reason: %s' % p.get('blockadeReason'))
    card['status'] = CARD_TEMP_BLOCKED
    return card['status']


@rpc('fetchValueForKey', task='cardUnblockTN', args='group=cardNumber key=customerNumber')
def unblock_card(p, h, out):
    card = bank.card(p.get('cardNumber'))
    if card['status'] != CARD_TEMP_BLOCKED:
        raise RpcError(INVALID_PARAMS, 'Card %s is not blocked' % card['number'])
    card['status'] = CARD_ACTIVE
    return card['status']


rpc('fetchCombinedResults', args='docBuilderCode=kind userId=type from=pageSize limit=pageNumber')(
    listing('CardTN', lambda: [bank.card_tn(c) for c in bank.cards], kind='kind'))


@rpc('fetchTransactionResults', args='docBuilderCode=cardNumber offset=pageSize limit=pageNumber')
def card_transactions(p, h, out):
    """getCardTransactionsTN: the payments made with a card, booked on its account (which, with the booking's id,
    the card transaction names for its details)."""
    card = bank.card(p.get('cardNumber'))
    rows = filtered([dict(t, accountNumber=card['relatedAccountNumber'], debitTransId=t['transactionIdentification'])
                     for t in bank.accounts[card['relatedAccountNumber']]['transactions']],
                    dict({k: p.get(k) for k in ('description', 'amountFrom', 'amountTo', 'dateFrom', 'dateTo')},
                         relatedCardNumber=card['number']))
    return page(rows, 'CardTransactionTN', p)


@rpc('fetchGeoResults', args='documentListCode=cardNumber top=amountFrom left=amountTo geoAreas=currencies '
                             'findPfInd=pageSize findPAIbanInd=pageNumber')
def card_reservations(p, h, out):
    """getCardReservationsTN: amounts reserved on a card and not booked yet."""
    card = bank.card(p.get('cardNumber'))
    rows = [dict((k, v) for k, v in r.items() if k != 'card') for r in bank.reservations if r['card'] == card['number']]
    return page(filtered(rows, {'amountFrom': p.get('amountFrom'), 'amountTo': p.get('amountTo'),
                                'currency': p.get('currencies')}), 'CardReservationTN', p)


@rpc('issueCard', args='request=cardNumber arrangements=limits files=currencies')
def card_details(p, h, out):
    """getCardDetailsTN: one card with the balances of its account."""
    card = bank.card(p.get('cardNumber'))
    acc = bank.accounts[card['relatedAccountNumber']]
    return dict(bank.card_tn(card), balances=bank.account_tn(acc)['balances'])


def card_limit(limit):
    return {'channel': limit['channel'], 'kind': limit['channel'], 'periodicityType': limit['periodicityType'],
            'amount': {'code': 'RSD', 'amount': money(limit['amount'])},
            'usedAmount': {'code': 'RSD', 'amount': money(limit['used'])}, 'count': limit['count'], 'usedCount': 0,
            'defaultAmount': {'code': 'RSD', 'amount': money(limit['default'])},
            'maxAmount': {'code': 'RSD', 'amount': money(CARD_LIMIT_MAX)}, 'defaultCount': 10, 'maxCount': 50}


CARD_LIMIT_MAX = 500000.0
ACCOUNT_LIMITS = (('webi', 300000.0), ('mobi', 200000.0), ('pay_by_link', 50000.0))  # an account's daily limits


@rpc('fetchResultsByIds', task='getCardLimitsTN', args='docBuilderCode=cardNumber ids=limits types=currencies')
def card_limits(p, h, out):
    """The card's daily and monthly limits per channel (atm, pos, internet); for an account (its
    arrangement number, as the daily limits settings send it) its daily limits per channel."""
    if not any(c['number'] == p.get('cardNumber') for c in bank.cards):
        acc = bank.account(p.get('cardNumber'))
        acc.setdefault('dailyLimits', [{'channel': ch, 'periodicityType': 'daily', 'amount': amount, 'default': amount,
                                        'used': 0.0, 'count': 10} for ch, amount in ACCOUNT_LIMITS])
        return page([dict(card_limit(l), customLimitPeriodicity={'periodType': 'daily', 'periodValue': 1})
                     for l in acc['dailyLimits']], 'LimitTN', p)
    card = bank.card(p.get('cardNumber'))
    return page([card_limit(l) for l in card['limits']], 'LimitTN', p)


@rpc('submitItems', task='setCardLimitsTN', args='type=cardNumber')
def set_card_limits(p, h, out):
    """New limits (CustomerOrderLimitTN: channel in kind); resetDefault restores the default,
    switchOff sets the limit to zero. For an account (as the daily limits settings name it), its daily limits."""
    if not any(c['number'] == p.get('cardNumber') for c in bank.cards):
        card_limits(p, h, out)  # the account's limits, as listed
        card = {'number': p.get('cardNumber'), 'limits': bank.account(p.get('cardNumber'))['dailyLimits']}
    else:
        card = bank.card(p.get('cardNumber'))
    for order in p.get('items') or []:
        matching = [l for l in card['limits'] if l['channel'] == order.get('kind')
                    and l['periodicityType'] == order.get('periodicityType')]
        if not matching:
            raise RpcError(NOT_FOUND, 'No %s limit for channel %s' % (order.get('periodicityType'), order.get('kind')))
        amount = amount_of(order.get('amount')) or 0.0
        if amount > CARD_LIMIT_MAX:
            raise RpcError(INVALID_PARAMS, tr('The limit may not exceed %s') % money(CARD_LIMIT_MAX))
        for l in matching:
            l['amount'] = l['default'] if order.get('resetDefault') else 0.0 if order.get('switchOff') else amount
            l['count'] = order.get('count') if order.get('count') is not None else l['count']
    return card['number']


# -- card reasons, replacement, PIN ------------------------------------------------------------------------------
CLASSIFICATIONS = {  # schema -> (code, literal): the reasons a screen offers
    'cardblockadereason': [('LOST', 'Card lost'), ('STOLEN', 'Card stolen'), ('DAMAGED', 'Card damaged')],
    'cardreplacementreason': [('DAMAGED', 'Card damaged'), ('EXPIRED', 'Card expiring'), ('NAME', 'Name change')],
    'FCYIncomeStatementCodes': [('101', 'Export of goods'), ('360', 'Family support')]}


@rpc('fetchListByKey', task='getCustomerOrderClassificationValuesTN', args='sortField=schema',
     items='ClassificationValueTN')
def classification_values(p, h, out):
    if p.get('schema') not in CLASSIFICATIONS:
        raise RpcError(NOT_FOUND, 'Unknown classification: %s' % p.get('schema'))
    return [{'id': str(i), 'code': code, 'literal': tr(text), 'description': tr(text), 'ordinal': str(i)}
            for i, (code, text) in enumerate(CLASSIFICATIONS[p['schema']], 1)]


@rpc('submitContactRequest', task='cardReplacementTN',
     args='topic=serialNumber message=embossementLine1 phone=replacementReason preferredTime=description')
def replace_card(p, h, out):
    """A new card in place of the old one (blocked from now on); answers the new card's number."""
    old = bank.card(p.get('serialNumber'))
    if p.get('replacementReason') not in [c for c, _ in CLASSIFICATIONS['cardreplacementreason']]:
        raise RpcError(INVALID_PARAMS, 'Unknown replacement reason: %s' % p.get('replacementReason'))
    number = old['number'][:8] + '%08d' % next(bank.ids)
    bank.cards.append(dict(old, number=number, shortNumber=number[-4:], status=CARD_ORDERED,
                           expiryDate=date(now() + datetime.timedelta(days=1461)),  # a new card runs four years
                           embossFirstLine=p.get('embossementLine1') or old['embossFirstLine'],
                           limits=[dict(l, used=0.0) for l in old['limits']]))
    old['status'] = CARD_PERM_BLOCKED
    bank.charge(h.get('sessionID'), [c for c, _ in CLASSIFICATIONS['cardreplacementreason']], old['relatedAccountNumber'],
                'Card replacement')
    return number


def order_card(account, holder, h):
    """A new debit card (ORDERED until it is made) on one of the customer's current accounts, for the customer
    or for a person authorized on the account, named by person, registration or authorized account number. The
    account pays the issuing fee the request's first step showed."""
    acc = bank.account(account)
    if acc['kind'] != 'current-account':
        raise RpcError(INVALID_PARAMS, 'Not a current account: %s' % account)
    account, name = acc['number'], bank.customer['fullName']
    if holder != bank.customer['id']:
        names = [a['personName'] for a in own_authorizations(None, account) if a['status'] == 'ACTIVE'
                 and holder in (a['personNumber'], a['registrationNumber'], a['arrangementNumber'])]
        if not names:
            raise RpcError(NOT_FOUND, 'No person authorized on %s: %s' % (account, holder))
        name = names[0]
    number = '4000%012d' % next(bank.ids)
    bank.cards.append({'number': number, 'shortNumber': number[-4:], 'brand': 'VISA', 'kind': 'DEBIT',
                       'creditDebit': 'DEBIT', 'status': CARD_ORDERED, 'relatedAccountNumber': account,
                       'embossFirstLine': name.upper(), 'primary': False,
                       'expiryDate': date(now() + datetime.timedelta(days=1461)),  # a new card runs four years
                       'limits': [dict(l, amount=l['default'], used=0.0) for l in bank.cards[0]['limits']]})
    bank.charge(h.get('sessionID'), ('new-card-issuing-fee',), account, 'New debit card')
    return number


@rpc('activateService', task='basicCardAccessArrangementRequestTN', args='docBuilderCode=customerNumber type=arrangementNumber')
def basic_card_request(p, h, out):
    """The customer's own debit card on an account; answers the new card's number as the command id."""
    own_authorizations(p.get('customerNumber'))
    return dict(bank.command('ORDERED'), id=order_card(p.get('arrangementNumber'), bank.customer['id'], h))


@rpc('fetchLabel', task='additionalCardAccessArrangementRequestTN',
     args='group=productCode key=customerNumber language=arrangementNumber')
def additional_card_request(p, h, out):
    """An additional debit card on the account for its card holder; answers the new card's number."""
    return order_card(p.get('arrangementNumber'), p.get('customerNumber'), h)


@rpc('fetchLocalizedText', task='initiateCardPinChangeTN', args='group=number key=newPin language=expiryDate')
def change_card_pin(p, h, out):
    card = bank.card(p.get('number'))
    pin = p.get('newPin') or ''
    if not (pin.isdigit() and len(pin) == 4) or len(set(pin)) == 1:
        raise RpcError(INVALID_PARAMS, tr('The card PIN must be 4 digits, not all the same'))
    card['pinChanged'] = date(now())
    bank.charge(h.get('sessionID'), ('change-pin',), card['relatedAccountNumber'], 'PIN change')
    return card['number']


@rpc('resolveText', task='cardActivationTN', args='userId=serialNumber clientId=description')
def activate_card(p, h, out):
    """A card that is sent or delivered becomes active (CardChangePinFragment, once its new PIN is set)."""
    card = next((c for c in bank.cards if c['number'] == p.get('serialNumber')), None)
    if card is None:
        raise RpcError(NOT_FOUND, tr('No card with this number'))
    if card['status'] not in (CARD_SENT, CARD_DELIVERED):
        raise RpcError(INVALID_PARAMS, tr('This card is not waiting for activation'))
    card['status'] = CARD_ACTIVE
    return card['number']


# -- personal beneficiaries and drafts --------------------------------------------------------------
BENEFICIARY = ('firstName=beneficiaryId lastName=name birthDate=nickname taxId=address email=city phone=countryCode '
               'employmentStatus=picture politicallyExposed=trusted addresses=accounts documents=identifiers')


def beneficiary(bid):
    for b in bank.beneficiaries:
        if b['beneficiaryId'] == bid:
            return b
    raise RpcError(NOT_FOUND, 'Unknown beneficiary: %s' % bid)


def beneficiary_fields(p):
    if not p.get('name') or not p.get('accounts'):
        raise RpcError(INVALID_PARAMS, tr('A beneficiary needs a name and an account'))
    return {'name': p['name'], 'nickname': p.get('nickname'), 'address': p.get('address'), 'city': p.get('city'),
            'countryCode': p.get('countryCode'), 'trusted': bool(p.get('trusted')),
            'accounts-PaymentAccountTN': p['accounts']}


@rpc('submitPersonalData', task='createPersonalBeneficiariesTN', args=BENEFICIARY)
def create_beneficiary(p, h, out):
    b = dict(beneficiary_fields(p), beneficiaryId='B%d' % next(bank.ids))
    bank.beneficiaries.append(b)
    return b['beneficiaryId']


@rpc('updatePersonalData', task='updatePersonalBeneficiariesTN', args=BENEFICIARY)
def update_beneficiary(p, h, out):
    b = beneficiary(p.get('beneficiaryId'))
    b.update(beneficiary_fields(p))
    return b['beneficiaryId']


@rpc('fetchBeneficiary')
def fetch_beneficiary(p, h, out):
    return beneficiary(p.get('beneficiaryId'))


@rpc('updateProfileSettings', task='deletePersonalBeneficiariesTN', args='key=beneficiaryId')
def delete_beneficiary(p, h, out):
    bank.beneficiaries.remove(beneficiary(p.get('beneficiaryId')))
    return None


@rpc('updateTemplate', task='draftCreditTransferTN',
     args='templateName=transferId purposeCode=creditorAccountNumber model=debtorAccountNumber reference=paymentDescription '
          'description=purposeCode debitModel=instrumentPriority debitReference=instrumentType urgency=debtorReference '
          'chargeType=creditorReference amount=currency executionDate=valueDate language=creditorReferenceModel '
          'signHash=debtorReferenceModel templateId=category channel=picture')
def save_draft(p, h, out):
    """draftCreditTransferTN: a domestic payment kept as a draft, to be finished later."""
    bank.account(p.get('debtorAccountNumber'))
    draft = {k: p[k] for k in TEMPLATE_FIELDS + ['valueDate'] if p.get(k) is not None}
    draft.update(kind='domestic', id=p.get('transferId') or 'D%d' % next(bank.ids), postedDate=date(now()), debit=True,
                 status={'code': 'draft', 'description': 'Draft', 'effectiveDate': date(now())})
    bank.drafts[:] = [d for d in bank.drafts if d['id'] != draft['id']] + [draft]
    return None


def draft(did):
    for d in bank.drafts + bank.orders:
        if d['id'] == did:
            return d
    raise RpcError(NOT_FOUND, 'Unknown draft: %s' % did)


@rpc('fetchFilteredResults', task='listTransferKindTransfersTN',
     args='arrangementId=kind type=accountNumber offset=pageSize limit=pageNumber')
def transfers(p, h, out):
    """listTransferKindTransfersTN: the payment orders not booked (yet): drafts, and the orders the bank
    rejected or keeps for a later day (a payment abroad too). BaseTransactionsFragment sends the kind ("draft", "future",
    "rejected") second and the account third."""
    kind, number = p.get('kind'), p.get('accountNumber')
    rows = [dict({k: d[k] for k in ('creditor', 'debtor', 'creditorAccountNumber', 'debtorAccountNumber',
                                    'paymentDescription', 'purposeCode', 'currency', 'valueDate', 'postedDate',
                                    'debit', 'status', 'category', 'picture') if k in d},
                 transferId=d['id'], transferType=DRAFT_TYPES.get(d['kind'], 'credit'), canBeCanceled=False,
                 hasPicture=bool(d.get('picture')), status=dict(d['status'], description=tr(d['status']['description'])))
            for d in bank.drafts + bank.orders if d['status']['code'] == kind and d['kind'] in ('domestic', 'fcy') + tuple(DRAFT_TYPES)
            and (not number or d.get('debtorAccountNumber') == bank.account(number)['number'])]
    return page(rows, 'PaymentOrderTransferTN', p)


@rpc('fetchCreditTransferDraft', args='draftId=transferId clientId=transferType')
def fetch_draft(p, h, out):
    """A draft, or a domestic payment booked already (a form repeats it) as its order."""
    if not any(d['id'] == p.get('transferId') for d in bank.drafts):
        acc, t = bank.transaction(p.get('transferId'))
        if t['transactionCode'] != 'pmnt-icdt-dmct':
            raise RpcError(NOT_FOUND, 'Not a domestic payment: %s' % t['transferId'])
        return dict({k: t.get(k) for k in ('creditorAccountNumber', 'debtorAccountNumber', 'purposeCode', 'valueDate',
                                           'postedDate')},
                    id=t['transferId'], creditor={'name': t['creditor']['name']}, debtor={'name': t['debtor']['name']},
                    paymentDescription=t['purposeDescription'], currency=t['amount'], debit=True)
    d = draft(p.get('transferId'))
    if d['kind'] != 'domestic':
        raise RpcError(NOT_FOUND, 'Not a domestic draft: %s' % d['id'])
    return {k: v for k, v in d.items() if k not in ('urgency', 'creditorBank', 'kind')}


@rpc('updateDeviceSetting', task='deleteDraftTransferTN', args='key=transferId value=transferType')
def delete_draft(p, h, out):
    d = draft(p.get('transferId'))
    (bank.drafts if d in bank.drafts else bank.orders).remove(d)
    return None


COUNTRIES = [('RS', 'RSD', 'Serbia', False, 22, 'RS'), ('AT', 'AUT', 'Austria', True, 20, 'AT'),
             ('DE', 'DEU', 'Germany', True, 22, 'DE'), ('CH', 'CHE', 'Switzerland', False, 21, 'CH')]


@rpc('fetchCountries', public=True)
def countries(p, h, out):
    return {'countries-CountryTN': [{'code': a2, 'alpha2': a2, 'alpha3': a3, 'name': tr(name), 'translationName': tr(name),
                                     'euMember': eu, 'ibanLength': length, 'ibanPrefix': prefix, 'countryStatus': 'ACTIVE'}
                                    for a2, a3, name, eu, length, prefix in COUNTRIES]}


# -- reference lists: ATMs and branches --------------------------------------------------------------
ATMS = [{'id': 1, 'name': 'ATM Knez Mihailova', 'type': 'ATM', 'ownershipType': 'own',
         'address': {'street': 'Knez Mihailova 10', 'city': 'Beograd', 'countryCode': 'RS',
                     'location': {'latitude': '44.8176', 'longitude': '20.4569'}},
         'workingHours-WorkingHoursTN': [{'periodDescription': 'Mon-Sun', 'workingTime': '00:00-24:00'}]},
        {'id': 2, 'name': 'ATM Bulevar', 'type': 'ATM', 'ownershipType': 'third-party-owned',
         'address': {'street': 'Bulevar oslobodjenja 5', 'city': 'Novi Sad', 'countryCode': 'RS',
                     'location': {'latitude': '45.2551', 'longitude': '19.8452'}}}]
BRANCHES = [{'branchId': 1, 'branchName': 'Head office', 'branchType': 'BRANCH', 'phoneNumber': '+381110000000',
             'address': {'street': 'Omladinskih brigada 90', 'city': 'Beograd', 'countryCode': 'RS',
                         'location': {'latitude': '44.8125', 'longitude': '20.4170'}},
             'workingHours-WorkingHoursTN': [{'periodDescription': 'Mon-Fri', 'workingTime': '08:00-20:00'}]}]


def hours_tn(place):
    """An ATM or branch as sent: the days of its working hours in the request's language."""
    return dict(place, **{k: [dict(w, periodDescription=tr(w['periodDescription'])) for w in place[k]]
                          for k in ('workingHours-WorkingHoursTN',) if k in place})


rpc('fetchResultsForIds', public=True, args='docBuilderCode=ownershipType skipIds=pageSize limit=pageNumber')(
    listing('ATMTN', lambda: [hours_tn(a) for a in ATMS], ownershipType='ownershipType'))
rpc('fetchReducedPage', public=True, args='startDate=pageSize startFrom=pageNumber')(
    listing('BranchTN', lambda: [dict(hours_tn(b), branchName=tr(b['branchName'])) for b in BRANCHES]))


# -- registration: hint pictures --------------------------------------------------------------------
def solid_png(rgb, size=48):
    """A PNG of one colour (the hint pictures the customer picks at registration)."""
    import struct
    import zlib

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    rows = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


HINT_PICTURES = {'sun': (250, 200, 40), 'sea': (30, 110, 200), 'forest': (40, 140, 60), 'rose': (200, 40, 80)}


@rpc('fetchAllItems', public=True, task='getAllPictureNamesTN')
def picture_names(p, h, out):
    return sorted(HINT_PICTURES)


@rpc('fetchRawText', public=True, task='getHintPictureNameTN', args='value=username')
def hint_picture_name(p, h, out):
    """The hint picture the user picked (PersonalizeAppFragment shows it once the user name is typed)."""
    return bank.customer['hintPicture'] if p.get('username') == bank.customer['username'] else None


@rpc('fetchRecordByKey', public=True, task='getHintPictureTN')
def hint_picture(p, h, out):
    if p.get('key') not in HINT_PICTURES:
        raise RpcError(NOT_FOUND, 'Unknown picture: %s' % p.get('key'))
    return base64.b64encode(solid_png(HINT_PICTURES[p['key']])).decode()


# -- session and devices ---------------------------------------------------------------------------
@rpc('updateDeviceProfile', task='smap_logoutTN', args='platform=customerId')
def logout_customer(p, h, out):
    """LogoutTask: the session ends."""
    bank.sessions.pop(h.get('sessionID'), None)
    out.pop('sessionID', None)
    return None


@rpc('fetchCurrentDevice')
def current_device(p, h, out):
    """getCurrentUserDeviceTN: the device this request comes from (downloadID header)."""
    device = h.get('downloadID') if h.get('downloadID') in bank.devices else next(iter(sorted(bank.devices)), None)
    if device is None:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'No device')
    return dict(device_state(device), userDeviceId=device, nickName=bank.customer.get('newDevice') or tr('Phone'),
                tokenSn=device if device in bank.tokens else None)


# -- transaction pictures, reports, details of foreign payments -----------------------------------------
@rpc('sendGeoRequest', task='insertPicGeoCatTN', args='type=transferId authId=category clientId=picture')
def transaction_picture(p, h, out):
    """A category, picture and place the customer attaches to a transaction."""
    acc, t = bank.transaction(p.get('transferId'))
    t.update(category=p.get('category') or t.get('category'), geolocation=p.get('location') or t.get('geolocation'))
    if p.get('picture'):
        bank.document(t['transactionIdentification'], 'picture.jpg', 'image/jpeg', p['picture'], 'PICTURES')
        t['hasPicture'] = True
    return None


@rpc('uploadFile', task='renderCommunicationTN', args='caseId=data documentType=formatType fileName=template '
                                                      'request=uploadInstruction')
def render_report(p, h, out):
    """renderCommunicationTN: the screen's report data is rendered with a template into a document
    the customer can open afterwards (fetchDocument); answers the document's content, base64 (the
    screens save it as the file). A customer statement (its header id) lists the month's bookings
    between its opening and closing balances."""
    if not p.get('data'):
        raise RpcError(INVALID_PARAMS, 'Nothing to render')
    fmt = (p.get('formatType') or 'pdf').lower()
    name = p.get('template') or 'report'
    lines = [name] + re.findall(r'<(\w+)>([^<]*)</\1>', p['data'])
    header = re.search(r'<HeaderId>S(\d+)(\d{4})(\d\d)</HeaderId>', p['data'])
    if name == 'CustomerStatement' and header:
        acc = bank.account(header.group(1))
        statement = next(s for s in statements({'accountNumber': acc['number'], 'years': [header.group(2)]}, h, out)[
            'items-AccountStatementTN'] if s['headerId'] == 'S' + ''.join(header.groups()))
        end = parse_date(statement['statementPeriod']['endDate'])
        booked = statement['transactions']['items-TransactionTN']
        signed = lambda t: num(t['amount']['amount']) * (1 if t['direction'] == 'credit' else -1)
        own = lambda t: t['amount']['code'] == acc['currency']  # the balances are those of the account's currency
        closing = acc['balance'] - sum(signed(t) for t in acc['transactions'] if own(t) and parse_date(t['valueDate']) > end)
        opening = closing - sum(signed(t) for t in booked if own(t))
        lines += [('Account', acc['number'], acc['currency']), ('Opening balance', money(opening))]
        lines += [(parse_date(t['valueDate']).astimezone(BANK_TZ).strftime('%d.%m.%Y'),
                   t['purposeCode'] if t['transactionCode'] in OTHER_KINDS else t['purposeDescription'],  # a credit's, fee's, P2P's purpose
                   t['amount']['code'], money(signed(t))) for t in reversed(booked)]
        lines.append(('Closing balance', money(closing)))
    content = pdf_of(lines) if fmt == 'pdf' else p['data']
    doc = bank.document('D%d' % next(bank.ids), '%s.%s' % (name, fmt),
                        'application/pdf' if fmt == 'pdf' else 'text/plain', content, 'REPORTS')
    return base64.b64encode(bank.documents[doc]['data'].encode()).decode()


def pdf_of(lines):
    """A PDF showing the lines (a title, then name/value pairs), 52 lines a page."""
    pages = [lines[i:i + 52] for i in range(0, len(lines), 52)] or [[]]
    objects = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [%s] /Count %d >>' % (
        ' '.join('%d 0 R' % (4 + 2 * i) for i in range(len(pages))), len(pages)),
               '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>']
    for i, chunk in enumerate(pages):
        text = ' T* '.join('(%s) Tj' % (' '.join(l) if isinstance(l, tuple) else l).replace('\\', '').replace('(', '')
                            .replace(')', '') for l in chunk)
        stream = 'BT /F1 11 Tf 14 TL 50 780 Td %s ET' % text
        objects += ['<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents %d 0 R '
                    '/Resources << /Font << /F1 3 0 R >> >> >>' % (5 + 2 * i),
                    '<< /Length %d >>\nstream\n%s\nendstream' % (len(stream), stream)]
    pdf, offsets = '%PDF-1.4\n', []
    for i, body in enumerate(objects, 1):
        offsets.append(len(pdf))
        pdf += '%d 0 obj\n%s\nendobj\n' % (i, body)
    xref = len(pdf)
    pdf += 'xref\n0 %d\n0000000000 65535 f \n' % (len(objects) + 1)
    pdf += ''.join('%010d 00000 n \n' % o for o in offsets)
    return pdf + 'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objects) + 1, xref)


@rpc('fetchCrossborderPayment', task='getCrossborderTransferDetailsTN', args='key=transferId orderId=transferType')
def crossborder_details(p, h, out):
    """A foreign-currency payment as the details screen shows it, from its booked transaction."""
    acc, t = bank.transaction(p.get('transferId'))
    return {'debtor': {'name': bank.customer['fullName']}, 'creditor': {'name': t['creditor']['name']},
            'amount': t['amount'], 'sourceAccount': {'accountNumber': acc['number'], 'currencyCode': acc['currency']},
            'destinationAccount': {'accountNumber': t['creditorAccountNumber']}, 'valueDate': t['valueDate'],
            'postedDate': t['acceptanceDate'], 'executedDate': t['valueDate'], 'debit': True,
            'notes': t['purposeDescription'], 'reference': t['transactionIdentification'], 'charge': 'SHA',
            'status': {'code': t['status'], 'description': t['status'], 'effectiveDate': t['valueDate']}}


@rpc('fetchTipOfTheDay', public=True)
def tip_of_the_day(p, h, out):
    tips = [('Templates', 'Save a payment as a template and pay it again with one tap.'),
            ('Limits', 'Change your card limits for ATM, shops and internet in Cards.')]
    title, text = tips[datetime.date.today().toordinal() % len(tips)]
    return {'title': tr(title), 'description': tr(text)}


# -- term deposits ---------------------------------------------------------------------------------
def deposit_termination(acc):
    """Early termination of a term deposit: the interest earned so far (2.5 % a year for each day
    from the opening day, that day included, rounded half up) and its tax."""
    principal = acc['balance']
    days = (now() - parse_date(acc['opened'])).days + 1
    interest = cents(principal * 0.025 * days / 365)
    tax = cents(interest * 0.15)
    return principal, interest, tax


@rpc('fetchItemPage', args='offset=pageSize limit=pageNumber', items='SavingsAccountTN')
def savings_accounts(p, h, out):
    """smap_getCustomerSavingsAccountTN: the customer's savings accounts (SavingsAccountTN list)."""
    rows = [{'accountNumber': a['number'], 'kind': account_kind(a), 'nickname': tr(a['description']),
             'description': tr(a['description']), 'status': 'active', 'balances': bank.account_tn(a)['balances'],
             'interestRate': bank.account_tn(a).get('interestRate', '0.0'), 'openingDate': a['opened'], 'limits': {'items-LimitTN': []},
             'envelopes-EnvelopeTN': [envelope_tn(e) for e in envelopes_of(a['number'])]}
            for a in bank.accounts.values() if a['kind'] in ('demand-deposit', 'term-deposit') or envelopes_of(a['number'])]
    return page(rows, 'SavingsAccountTN', p)['items-SavingsAccountTN']


# -- envelopes: sub-accounts that set money of an account aside (account kind "envelope") --------------
def envelopes_of(number):
    return [a for a in bank.accounts.values() if a['kind'] == 'envelope' and a['parent'] == number]


def envelope_tn(e):
    """An envelope (EnvelopeTN); its status is an AccountStatus word."""
    return {'accountNumber': e['number'], 'nickname': e['description'], 'description': e['description'],
            'owner': bank.customer['fullName'], 'status': 'active', 'openingDate': e['opened'], 'maturityDate': e['maturity'],
            'balances': bank.account_tn(e)['balances'], 'interestRate': '0.0', 'blob': e.get('picture')}


def new_envelope(parent, nickname, picture=None):
    acc = bank.account(parent)
    number = '160%013d' % next(bank.ids)
    number += '%02d' % (98 - int(number) * 100 % 97)  # its own middle 13 digits (its arrangement) and check digits
    bank.accounts[number] = {'number': number, 'kind': 'envelope', 'description': nickname, 'currency': acc['currency'],
                             'balance': 0.0, 'transactions': [], 'opened': date(now()), 'parent': acc['number'],
                             'picture': picture, 'maturity': date(now() + datetime.timedelta(days=3652))}  # its ten-year agreement's end
    return bank.accounts[number]


@rpc('openAccount', task='createTransactionalEnvelopeTN', args='arrangementCode=transactionalAccount currency=amount '
                                                                 'accountNo=customerNumber clientName=picture description=nickname')
def create_envelope(p, h, out):
    """A new envelope on the account (for the customer or a person authorized on it), with the amount moved into it."""
    if not (p.get('nickname') or '').strip():
        raise RpcError(INVALID_PARAMS, tr('Envelope name missing'))
    e = new_envelope(p.get('transactionalAccount'), p['nickname'].strip(), p.get('picture'))
    if amount_of(p.get('amount')):
        bank.transfer(e['parent'], e['number'], amount_of(p['amount']), tr('Envelope %s') % e['description'])
    return bank.account_tn(e)


@rpc('fetchAccount', task='deleteTransactionalEnvelopeTN', args='arrangementCode=envelopeNumber')
def delete_envelope(p, h, out):
    """An envelope is closed: what it holds goes back to its account."""
    e = bank.account(p.get('envelopeNumber'))
    if e['kind'] != 'envelope':
        raise RpcError(UNKNOWN_ACCOUNT, 'Not an envelope: %s' % e['number'])
    if e['balance'] > 0:
        bank.book(e['parent'], e['balance'], tr('Envelope %s closed') % e['description'], bank.customer['fullName'], e['number'])
        e['balance'] = 0.0
    del bank.accounts[e['number']]
    return bank.account_tn(e)


def term_deposit(number):
    """A term deposit, or a demand deposit or an envelope (closed the same way: its balance, with no interest, goes
    to the account it was paid in from, else the current account, which the app's closing words name)."""
    acc = bank.account(number)
    if acc['kind'] not in ('term-deposit', 'demand-deposit', 'envelope'):
        raise RpcError(UNKNOWN_ACCOUNT, 'Not a term deposit: %s' % number)
    acc.setdefault('payout', next(a['number'] for a in bank.accounts.values() if a['kind'] == 'current-account'))
    return acc


@rpc('calculateDepositTermination', args='arrangementId=arrangementNumber')
def deposit_termination_calculation(p, h, out):
    acc = term_deposit(p.get('arrangementNumber'))
    principal, interest, tax = deposit_termination(acc) if acc['kind'] == 'term-deposit' else (acc['balance'], 0.0, 0.0)
    # the balance and the interest, less its tax, are paid out to the account the deposit was paid in from
    return {'calculationItems-DepositTerminationCalculationTN': [{
        'amount': money(principal), 'totalAmount': money(principal + interest - tax), 'currencyCode': acc['currency'],
        'currency': acc['currency'], 'settlementAccount': acc['payout'], 'settlementCurrencyCode': acc['currency'],
        'accruedInterest': money(interest), 'interestToReverse': '0.00', 'adjustedInterest': money(interest - tax),
        'accruedTax': money(tax), 'taxToReverse': '0.00', 'adjustedTax': money(tax), 'totalInterest': money(interest),
        'totalTax': money(tax), 'totalFee': '0.00'}]}


@rpc('terminateDeposit', args='arrangementId=arrangementNumber')
def terminate_deposit(p, h, out):
    acc = term_deposit(p.get('arrangementNumber'))
    principal, interest, tax = deposit_termination(acc) if acc['kind'] == 'term-deposit' else (acc['balance'], 0.0, 0.0)
    if interest - tax > 0:  # the interest, less its tax, is booked on the deposit and paid out with its balance
        bank.book(acc['number'], cents(interest - tax), tr('Term deposit terminated'), bank.customer['fullName'], None)
    paid = acc['balance']
    if principal > 0:
        bank.transfer(acc['number'], acc['payout'], paid, tr('Term deposit terminated') if acc['kind'] == 'term-deposit' else
                      tr('Envelope %s closed') % acc['description'] if acc['kind'] == 'envelope' else tr('Savings account closed'))
    del bank.accounts[acc['number']]
    return {'arrangementNumber': acc['number'], 'earlyWithdrawalMaximum': money(principal),
            'interestToReverse': '0.00', 'taxToReverse': '0.00', 'accruedInterest': money(interest),
            'accruedTax': money(tax), 'adjustedInterest': money(interest - tax), 'adjustedTax': money(tax),
            'amountInLclCurrency': money(paid)}


# -- linked devices ----------------------------------------------------------------------------------
def device(customer, device_id):
    if customer != bank.customer['id'] or device_id not in bank.devices:
        raise RpcError(NOT_FOUND, 'Unknown device: %s' % device_id)
    return device_state(device_id)


def device_state(device_id):
    """A linked device's status (DeviceTypeResolver's words), nickname and activation date (when first seen)."""
    return bank.device_info.setdefault(device_id, {'status': 'activated', 'nickName': 'Phone',
                                                   'activationDate': date(now())})


@rpc('updateRecord', task='changeDeviceNicknameTN', args='key=customerId value=deviceId keyType=newNickname')
def device_nickname(p, h, out):
    if not p.get('newNickname'):
        raise RpcError(INVALID_PARAMS, tr('Nickname missing'))
    device(p.get('customerId'), p.get('deviceId'))['nickName'] = p['newNickname']
    return None


@rpc('sendCommand', task='blockUserDeviceTN', args='command=customerId argument=deviceId')
def block_device(p, h, out):
    device(p.get('customerId'), p.get('deviceId'))['status'] = 'blocked'
    return bank.command('blocked')


@rpc('updateEntry', task='unblockDeviceTN', args='key=customerId value=deviceId')
def unblock_device(p, h, out):
    device(p.get('customerId'), p.get('deviceId'))['status'] = 'activated'
    return None


@rpc('updateSetting', task='deleteUserDeviceTN', args='label=customerId value=deviceId')
def delete_device(p, h, out):
    device(p.get('customerId'), p.get('deviceId'))
    del bank.devices[p['deviceId']]
    bank.device_info.pop(p['deviceId'], None)
    bank.tokens.pop(p['deviceId'], None)
    return None


# -- instant payment aliases (phone number or e-mail in place of an account) ---------------------------
ALIAS_DIRECTORY = {('mobile-phone', '+381641111111'): ('Ana Petrovic', '160000000000004444', 'RSD'),
                   ('email-address', 'ana@example.com'): ('Ana Petrovic', '160000000000004444', 'RSD')}
ALIAS_KINDS = ('mobile-phone', 'email-address')  # the aliases a customer can register (the app's ContactType)


def alias_value(kind, value):
    """An alias as the directory keys it: a phone number in +381 form however it was typed (06..., 381...),
    an e-mail address in lower case."""
    value = (value or '').strip()
    if kind != 'mobile-phone':
        return value.lower()
    digits = ''.join(ch for ch in value if ch.isdigit())
    return '+381' + (digits[3:] if digits.startswith('381') else digits[1:] if digits.startswith('0') else digits)


def own_alias(kind):
    for a in bank.aliases:
        if a['aliasKind'] == kind:
            return a
    raise RpcError(NOT_FOUND, 'No %s alias registered' % kind)


@rpc('instantPaymentCASRegisteredAliasesExtTN', args='alias=personalNumber')
def registered_aliases(p, h, out):
    return {'items-RegisteredAliasesExtTN': [{'aliasKind': k, 'registered': any(a['aliasKind'] == k for a in bank.aliases)}
                                             for k in ALIAS_KINDS]}


@rpc('submitRequest', task='instantPaymentCASRegisterTN',
     args='type=personalNumber subject=name body=aliasKind arrangementId=aliasValue clientId=accountNumber '
          'language=accountCurrency')
def register_alias(p, h, out):
    acc = bank.account(p.get('accountNumber'))
    if not p.get('aliasKind') or not p.get('aliasValue'):
        raise RpcError(INVALID_PARAMS, tr('Alias kind and value required'))
    if any(a['aliasKind'] == p['aliasKind'] for a in bank.aliases):
        raise RpcError(INVALID_PARAMS, tr('A %s alias is already registered') % p['aliasKind'])
    bank.aliases.append({'aliasKind': p['aliasKind'], 'aliasValue': p['aliasValue'], 'accountNumber': acc['number'],
                         'accountCurrency': acc['currency']})
    return p['aliasValue']


@rpc('submitActionRequest', task='instantPaymentCASAliasModifyTN',
     args='targetId=aliasKind action=newAliasValue clientId=personalNumber')
def modify_alias(p, h, out):
    if not p.get('newAliasValue'):
        raise RpcError(INVALID_PARAMS, tr('New alias value missing'))
    own_alias(p.get('aliasKind'))['aliasValue'] = p['newAliasValue']
    return bank.command('MODIFIED')


@rpc('executeCommand', task='instantPaymentCASDeleteAliasTN', args='commandCode=aliasKind value=personalNumber')
def delete_alias(p, h, out):
    bank.aliases.remove(own_alias(p.get('aliasKind')))
    return bank.command('DELETED')


@rpc('resolveAliases', task='instantPaymentCASResolveTN', args='key=aliasKind property=alias')
def resolve_alias(p, h, out):
    """The account behind someone's phone number or e-mail (the payee of an instant payment)."""
    kind, alias = p.get('aliasKind'), alias_value(p.get('aliasKind'), p.get('alias'))
    found = ALIAS_DIRECTORY.get((kind, alias))
    mine = [a for a in bank.aliases if (a['aliasKind'], alias_value(kind, a['aliasValue'])) == (kind, alias)]
    if mine:
        found = (bank.customer['fullName'], mine[0]['accountNumber'], mine[0]['accountCurrency'])
    if found is None:
        raise RpcError(NOT_FOUND, tr('No account for %s') % p.get('alias'))
    name, number, currency = found
    return {'name': name, 'nickname': name.split()[0], 'accountServicer': 'Demo Bank', 'accountNumber': number,
            'accountCurrency': currency, 'defaultProperty': True}


# -- virtual inbox: the customer's cases and their files ----------------------------------------------
def case(case_id):
    for c in bank.cases:
        if c['caseId'] == case_id:
            return c
    raise RpcError(NOT_FOUND, 'Unknown case: %s' % case_id)


def case_tn(c, file_class='CustomerCaseFileTN'):
    return dict({k: tr(v) if k in ('title', 'details', 'resolution') else v for k, v in c.items()
                 if k not in ('caseClass', 'files', 'relatedCaseId')},
                **{'caseFiles-' + file_class: [{k: v for k, v in f.items() if k != 'fileContent'} for f in c['files']]})


@rpc('getFilteredResultHolderTN', task='getListOfCasesNewTN',
     args='dateFrom=caseType dateTo=customerId currency=caseId bookingDate=dateFrom bookingDate2=dateTo lowerAmount=state '
          'categoryLevel1=title categoryLevel2=query categoryLevel4=relatedCaseId location=pageSize expand=pageNumber')
def case_list(p, h, out):
    """The virtual inbox: the customer's cases, by type, state, text and registration period; the
    cases of one conversation (relatedCaseId: the case and the replies to it)."""
    text = (p.get('query') or p.get('title') or '').lower()
    rows = [dict(case_tn(c, 'CustomerCaseFileExtendedTN'), relatedCaseId=c.get('relatedCaseId')) for c in bank.cases
            if (not p.get('caseType') or c['caseType'] == p['caseType'])
            and (not p.get('caseId') or c['caseId'] == p['caseId'])
            and (not p.get('relatedCaseId') or p['relatedCaseId'] in (c['caseId'], c.get('relatedCaseId')))
            and (not p.get('state') or c['state'] == p['state'])
            and (text in c['title'].lower() or text in (c['details'] or '').lower())
            and (not p.get('dateFrom') or parse_date(c['registrationDate']) >= parse_date(p['dateFrom']))
            and (not p.get('dateTo') or parse_date(c['registrationDate']) < parse_date(p['dateTo']) + datetime.timedelta(days=1))]
    return page(rows, 'CustomerCaseExtendedTN', p)


@rpc('createCustomerCase', task='updateOnCaseProgressTN',
     args='subject=caseId description=updatedById arrangementId=updatedByName contactChannel=resolution email=state '
          'phone=stateReason')
def case_progress(p, h, out):
    """A case moves on: read, answered, closed (state), with the reason and resolution given. The state
    "send-notification" (NewMessageActivity, after a complaint) asks the bank to be told and leaves it as it is."""
    c = case(p.get('caseId'))
    if not p.get('state'):
        raise RpcError(INVALID_PARAMS, 'State missing')
    c.update(state=c['state'] if p['state'] == 'send-notification' else p['state'], stateReason=p.get('stateReason'), resolution=p.get('resolution') or c.get('resolution'),
             updatedById=p.get('updatedById'), updatedByName=p.get('updatedByName'))
    return case_tn(c)


@rpc('sendFeedback', task='addNewCustomerCaseFileTN',
     args='category=customerId subject=caseType message=caseSubtype rating=title appVersion=description '
          'platform=priority deviceModel=state osVersion=agentId email=fileName language=fileContent')
def new_case_message(p, h, out):
    """NewMessageActivity / ReplyToMessageActivity: a message to the bank, with an optional file,
    opens a case in the virtual inbox."""
    if not p.get('title') and not p.get('description'):
        raise RpcError(INVALID_PARAMS, tr('Empty message'))
    c = {'caseId': 'K%d' % next(bank.ids), 'caseType': p.get('caseType') or 'message', 'caseClass': 'message',
         'customerId': bank.customer['id'], 'customerName': bank.customer['fullName'],
         'registeredById': bank.customer['id'], 'registeredByName': bank.customer['fullName'],
         'registrationDate': date(now()), 'state': p.get('state') or 'open', 'importance': p.get('priority'),
         'title': p.get('title') or '', 'details': p.get('description'), 'files': []}
    if p.get('fileName'):
        c['files'].append({'fileId': 'F%d' % next(bank.ids), 'metaName': p['fileName'],
                           'metaAuthor': bank.customer['fullName'], 'metaType': 'application/octet-stream',
                           'metaSize': len(p.get('fileContent') or ''), 'fileContent': p.get('fileContent')})
    bank.cases.insert(0, c)
    return None


@rpc('fetchResultsByType', task='getCaseFilesTN', args='docBuilderCode=caseType type=caseId offset=pageSize limit=pageNumber')
def case_files(p, h, out):
    return page(case_tn(case(p.get('caseId')))['caseFiles-CustomerCaseFileTN'], 'CustomerCaseFileTN', p)


@rpc('fetchCaseFile', task='getCustomerCaseFileTN', args='caseId=caseType fileId=caseId clientId=fileId')
def case_file(p, h, out):
    for f in case(p.get('caseId'))['files']:
        if f['fileId'] == p.get('fileId'):
            return f
    raise RpcError(NOT_FOUND, 'Unknown file: %s' % p.get('fileId'))


@rpc('fetchPagedResults', task='getCustomerCaseTN',
     args='docBuilderCode=caseType primaryKey=customerId timezone=states criteria=title compareQueryType=query '
          'validationQueryType=caseSubtype criteriaUpdate=pageSize criteriaRender=pageNumber')
def customer_cases(p, h, out):
    """The customer's complaints and service requests, by MessageCategory key ("customer-cases": all of them)
    and subtype, state and title or text."""
    text = (p.get('query') or '').lower()
    rows = [case_tn(c) for c in bank.cases if p.get('caseType') in (None, '', 'customer-cases', c['caseClass'], c['caseType'])
            and (not p.get('caseSubtype') or c['caseType'] == p['caseSubtype'])
            and (not p.get('states') or c['state'] in p['states'])
            and (p.get('title') or '').lower() in c['title'].lower()
            and (text in c['title'].lower() or text in (c['details'] or '').lower())]
    return page(rows, 'CustomerCaseTN', p)


@rpc('fetchCustomerCase', args='caseId=caseType clientId=caseId')
def customer_case_details(p, h, out):
    return case_tn(case(p.get('caseId')))


# -- loans: installment plan, skipping an installment -------------------------------------------------
def loan(number, kinds=('term-loan',)):
    acc = bank.account(number)
    if acc['kind'] not in kinds:
        raise RpcError(UNKNOWN_ACCOUNT, 'Not a loan account: %s' % number)
    return acc


def card_installments(acc):
    """The installments of a credit card account: each purchase it pays off in installments (bill me
    later), monthly on the account's payment day from the next month, by date."""
    day, plan = bank.card_payments.get(acc['number'], {}).get('day', 15), []
    start = now().replace(day=1, hour=12, minute=0, second=0, microsecond=0)
    for tid, b in bank.bml.items():
        what = tr('Bill me later: %s') % bank.transaction(tid)[1]['purposeDescription']
        for i in range(b['installments']):
            month = start.month + 1 + i
            due = start.replace(year=start.year + (month - 1) // 12, month=(month - 1) % 12 + 1, day=day)
            plan.append({'accountNumber': acc['number'], 'sequenceNumber': i + 1, 'installmentDate': date(due),
                         'currencyCode': acc['currency'], 'loanAmount': money(b['installment'] * b['installments']),
                         'installmentAmount': money(b['installment']), 'principalAmount': money(b['installment']),
                         'interestAmount': '0.00', 'feeAmount': '0.00', 'charged': False, 'description': what,
                         'skippable': False, 'totalInstallmentCount': b['installments']})
    return sorted(plan, key=lambda r: parse_date(r['installmentDate']))


def installment_plan(acc):
    """The remaining annuity installments of a loan, monthly from the next month; a skipped
    installment moves the plan one month on."""
    if acc['kind'] == 'credit-facility':
        return card_installments(acc)
    rate, count = acc['rate'] / 100 / 12, acc['installments']
    debt = -acc['balance']
    monthly = annuity(debt, acc['rate'], count)
    start = now().replace(day=1, hour=0, minute=0, second=0, microsecond=0)
    plan = []
    for i in range(count):
        month = start.month + 1 + acc['skipped'] + i
        due = start.replace(year=start.year + (month - 1) // 12, month=(month - 1) % 12 + 1, day=acc['dueDay'])
        interest = debt * rate
        principal = monthly - interest
        debt -= principal
        plan.append({'accountNumber': acc['number'], 'sequenceNumber': i + 1, 'installmentDate': date(due),
                     'currencyCode': acc['currency'], 'loanAmount': money(-acc['balance']),
                     'installmentAmount': money(monthly), 'principalAmount': money(principal),
                     'interestAmount': money(interest), 'feeAmount': '0.00', 'charged': False,
                     'description': tr('Installment %d') % (i + 1), 'skippable': i == 0 and acc['skipped'] < 1,
                     'totalInstallmentCount': count})
    return plan


@rpc('fetchReducedForPeriod', task='getAccountInstallmentPlanTN',
     args='docBuilderCode=accountNumber offset=pageSize limit=pageNumber')
def installments(p, h, out):
    rows = installment_plan(loan(p.get('accountNumber'), ('term-loan', 'credit-facility')))
    rows = [r for r in rows if (not p.get('dateFrom') or parse_date(r['installmentDate']) >= parse_date(p['dateFrom']))
            and (not p.get('dateTo') or parse_date(r['installmentDate']) < parse_date(p['dateTo']) + datetime.timedelta(days=1))]
    return page(rows, 'InstallmentPlanTN', p, 0)


def skippable(number):
    acc = loan(number)
    if acc['skipped'] >= 1:
        raise RpcError(SKIP_NOT_ALLOWED, tr('An installment of this loan was skipped already'))
    return acc


SKIP_NOT_ALLOWED = 1008


@rpc('updateProfileSettings', task='validateSkipPaymentTN', args='key=accountNumber')
def validate_skip(p, h, out):
    skippable(p.get('accountNumber'))
    return None


@rpc('updateSettingValue', task='executeSkipPayment', args='currentUserId=id key=accountNumber')
def skip_installment(p, h, out):
    """The next installment is skipped once: the plan moves one month on."""
    acc = skippable(p.get('accountNumber'))
    acc['skipped'] += 1
    # its fee, as the dialog showed it, is paid from the customer's current account in the loan's currency
    payer = next((a['number'] for a in bank.accounts.values() if a['kind'] == 'current-account' and
                  a['currency'] == acc['currency']), acc['number'])
    bank.charge(h.get('sessionID'), ('skip-payment',), payer, 'Skipped installment')
    return None


# -- bill presentment: issuers, subscriptions, bills -----------------------------------------------------
BILL_ISSUERS = [
    {'billIssuerId': 'I1', 'groupId': 'utilities', 'accountNumber': '160000000000008888', 'referenceModel': 97,
     'referenceModelMaxLen': 20, 'minLength': 5, 'paymentDescription': 'Electricity', 'frequency': 'monthly',
     'issuer': {'name': 'Power Company', 'address': 'Bulevar 2', 'city': 'Novi Sad', 'countryCode': 'RS',
                'paymentDescription': 'Electricity'}},
    {'billIssuerId': 'I2', 'groupId': 'utilities', 'accountNumber': '160000000000007777', 'referenceModel': 97,
     'referenceModelMaxLen': 20, 'minLength': 5, 'paymentDescription': 'Water', 'frequency': 'monthly',
     'issuer': {'name': 'City Water', 'address': 'Vodovodska 1', 'city': 'Beograd', 'countryCode': 'RS',
                'paymentDescription': 'Water'}}]


def bill_issuer(issuer_id):
    for i in BILL_ISSUERS:
        if i['billIssuerId'] == issuer_id:
            return i
    raise RpcError(NOT_FOUND, 'Unknown bill issuer: %s' % issuer_id)


@rpc('fetchResultsByKey', task='getBillIssuersListTN', args='kkt=searchParam fromDate=searchType '
                                                           'fundInveId=pageSize investmentTranId=pageNumber')
def bill_issuers(p, h, out):
    query = (p.get('searchParam') or '').lower()
    return page([i for i in BILL_ISSUERS if query in i['issuer']['name'].lower()], 'BillIssuerTN', p)


@rpc('fetchResultsByCategory', task='getPublicBeneficiariesTN', args='docBuilderCode=searchParam category=searchType '
                                                                      'offset=pageSize limit=pageNumber')
def public_beneficiaries(p, h, out):
    """The bank's public beneficiaries (BeneficiaryTN): the bill issuers, paid to their accounts."""
    query = (p.get('searchParam') or '').lower()
    return page([{'beneficiaryId': 'P' + i['billIssuerId'], 'name': i['issuer']['name'], 'address': i['issuer']['address'],
                  'city': i['issuer']['city'], 'countryCode': i['issuer']['countryCode'], 'trusted': True,
                  'accounts-PaymentAccountTN': [{'accountNumber': i['accountNumber'], 'currencyCode': 'RSD',
                                                 'countryCode': i['issuer']['countryCode']}]}
                 for i in BILL_ISSUERS if query in i['issuer']['name'].lower()], 'BeneficiaryTN', p)


@rpc('fetchBillIssuer', args='issuerId=billIssuerId')
def fetch_bill_issuer(p, h, out):
    return bill_issuer(p.get('billIssuerId'))


@rpc('createMandate', task='billPresentmentSubscribeTN',
     args='mandateType=nickname creditorId=billIssuerId signatureDate=startDate reference=clientId '
          'frequency=debtorAccountNumber recurring=useStandingOrder')
def subscribe_bills(p, h, out):
    """The customer subscribes to an issuer's e-bills (clientId = the customer's number with the
    issuer); the issuer's current bill arrives at once."""
    issuer = bill_issuer(p.get('billIssuerId'))
    acc = bank.account(p.get('debtorAccountNumber'))
    if not p.get('clientId'):
        raise RpcError(INVALID_PARAMS, tr('Your number with the issuer is missing'))
    sub = {'subscriptionId': 'U%d' % next(bank.ids), 'nickname': p.get('nickname') or issuer['issuer']['name'],
           'billIssuer': issuer['issuer'], 'orderingParty': p.get('debtor') or {'name': bank.customer['fullName']},
           'orderingPartyAccountNumber': acc['number'], 'issuingPeriod': issuer['frequency'],
           'billIssuerAccountNumber': issuer['accountNumber'], 'billIssuerReference': p['clientId'],
           'billIssuerReferenceModel': str(issuer['referenceModel']), 'paymentPurpose': issuer['paymentDescription'],
           'purposeCode': '221', 'paymentType': 'standing-order' if p.get('useStandingOrder') else 'manual',
           'subscriptionStatus': 'active', 'dueDate': '15'}
    bank.subscriptions.append(sub)
    due = now() + datetime.timedelta(days=14)
    bank.bills.append(dict({k: sub[k] for k in ('nickname', 'billIssuer', 'orderingParty', 'orderingPartyAccountNumber',
                                                'issuingPeriod', 'billIssuerAccountNumber', 'billIssuerReference',
                                                'billIssuerReferenceModel', 'paymentPurpose', 'purposeCode',
                                                'paymentType', 'subscriptionStatus')},
                           billId='BL%d' % next(bank.ids), invoicingDate=date(now()), dueDate=date(due),
                           amount={'code': 'RSD', 'amount': money(bill_amount(issuer, sub))}, paymentStatus='not-paid'))
    return sub['subscriptionId']


BILL_TARIFFS = {'I1': 2800.0, 'I2': 1150.0}  # each issuer's monthly charge, before the metered use


def bill_amount(issuer, sub):
    """A bill's amount: its issuer's monthly charge and the use metered on the subscription (the
    customer's number with the issuer stands for the meter: 0 to 49 % more)."""
    use = int(''.join(c for c in sub['billIssuerReference'] if c.isdigit()) or 0) % 50
    return round(BILL_TARIFFS[issuer['billIssuerId']] * (100 + use) / 100, 2)


# the customer, and demo mode's data, receive the power company's e-bills (its current bill is open)
for BankOfRequest.current in (DEMO, CUSTOMERS[0]):
    subscribe_bills({'billIssuerId': 'I1', 'debtorAccountNumber': '160000000000000101', 'clientId': '1234567'}, {}, {})


@rpc('fetchReducedByGroup', task='getBillSubscriptionListTN',
     args='docBuilderCode=searchParam startFrom=searchType docProperties=status skipIds=pageSize limit=pageNumber')
def subscriptions(p, h, out):
    query = (p.get('searchParam') or '').lower()
    rows = [s for s in bank.subscriptions if query in s['nickname'].lower()
            and (not p.get('status') or s['subscriptionStatus'] in p['status'])]
    return page(rows, 'BillPresentmentSubscriptionTN', p)


@rpc('getBillPresentmentSubscription', task='getBillSubscriptionListDetailsTN', args='requestCode=subscriptionId')
def subscription(p, h, out):
    for s in bank.subscriptions:
        if s['subscriptionId'] == p.get('subscriptionId'):
            return s
    raise RpcError(NOT_FOUND, 'Unknown subscription: %s' % p.get('subscriptionId'))


@rpc('fetchResultsByList', task='getBillPresentmentListTN',
     args='docBuilderCode=searchParam clientId=searchType ids=statuses offset=pageSize limit=pageNumber')
def bills(p, h, out):
    """The customer's e-bills, by payment status ("not-paid", "paid")."""
    query = (p.get('searchParam') or '').lower()
    rows = [b for b in bank.bills if query in b['nickname'].lower()
            and (not p.get('statuses') or b['paymentStatus'] in p['statuses'])]
    return page(rows, 'BillPresentmentBillTN', p)


# -- profile: contacts, e-mail, address ----------------------------------------------------------------
# contact kinds and usages as requests name them -> as PartyContactUtil reads them in answers
CONTACT_KINDS = {'email-address': 'ElectronicAddress', 'mobile-phone': 'TelecommunicationNumber',
                 'postal-address': 'PostalAddress'}
CONTACT_USAGES = {'default': 'Osnovna', 'personal': 'Osnovna', 'official': 'Zvanicna'}


def contacts():
    """The customer's contacts (PartyDataContactTN): e-mail, primary mobile, other phones, postal address."""
    c = bank.customer
    return ([{'kind': 'ElectronicAddress', 'usage': 'Osnovna', 'primary': True, 'details': c['email']},
             {'kind': 'TelecommunicationNumber', 'usage': 'Osnovna', 'primary': True, 'details': c['msisdn']}]
            + [dict(x, kind=CONTACT_KINDS.get(x['kind'], x['kind']), usage=CONTACT_USAGES.get(x['usage'], x['usage']))
               for x in c.get('phones', [])]
            + [{'kind': 'PostalAddress', 'usage': 'Osnovna', 'primary': True, 'postalAddress': address_tn(c['address'])}])


@rpc('fetchContactList', task='getContactsTN', args='requests=kinds symbols=usages loginCode=partyId lastIndex=pageSize '
                                                   'skip=pageNumber')
def contact_list(p, h, out):
    rows = [dict(x, id=i, contactId=i) for i, x in enumerate(contacts(), 1)
            if (not p.get('kinds') or x['kind'] in [CONTACT_KINDS.get(k, k) for k in p['kinds']])
            and (not p.get('usages') or x['usage'] in [CONTACT_USAGES.get(u, u) for u in p['usages']])]
    return {'contacts-PartyDataContactTN': rows}


@rpc('fetchIndividual', args='ids=partyId')
def individual(p, h, out):
    """getIndividualsTN: the customer's personal data for the profile screen."""
    c = bank.customer
    if p.get('partyId') != c['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer: %s' % p.get('partyId'))
    return {'fullName': c['fullName'], 'gender': 'F', 'birthDate': '15-05-1985 00:00:00.000 +0000',
            'primaryCitizenship': 'RS',
            'contacts-PartyDataContactTN': [dict(x, id=i, contactId=i) for i, x in enumerate(contacts(), 1)],
            'postalLegalAddress': address_tn(c['address'])}


@rpc('updateProfile', task='generateEmailConfirmationTN', args='clientId=username module=email')
def email_confirmation(p, h, out):
    """A new e-mail address; the stand-in confirms it at once (it sends no mail)."""
    if '@' not in (p.get('email') or ''):
        raise RpcError(INVALID_PARAMS, tr('Not an e-mail address: %s') % p.get('email'))
    bank.customer['email'] = p['email']
    return None


def street(place_code, street_code):
    for place in PLACES:
        if place['code'] == place_code:
            for s in STREETS:
                if s['code'] == street_code and s['placeName'] == place['name']:
                    return place, s
    raise RpcError(INVALID_ADDRESS, 'Unknown street %s in place %s' % (street_code, place_code))


INVALID_ADDRESS = 1009


@rpc('fetchAddress', task='validateAddressTN', args='userId=placeCode postIdentifier=placeName properties=streetCode '
                                                   'phoneNumber=streetName email=streetNumber')
def validate_address(p, h, out):
    """An address of the places and streets lists; answers its postal address code (PAC)."""
    place, s = street(p.get('placeCode'), p.get('streetCode'))
    if not (p.get('streetNumber') or '').strip():
        return {'valid': False, 'description': tr('House number missing')}
    return {'valid': True, 'pac': '%s%s%s' % (place['postalCode'], s['code'], p['streetNumber'].strip()),
            'description': '%s %s, %s %s' % (s['name'], p['streetNumber'].strip(), place['postalCode'], place['name'])}


@rpc('createStandingOrder', task='registerPostalAddressTN',
     args='arrangementId=id frequency=contactId type=partyId active=primary creditAccount=usage creditorName=countryCode '
          'creditorAddress=placeCode model=placeName reference=streetName description=streetCode purposeCode=houseNumber '
          'amount=apartment currency=addressCode startDate=endDate signHash=floor')
def register_postal_address(p, h, out):
    """The customer's new postal address (shown by fetchIndividual afterwards): a place and a street of the
    reference lists, with the house number and postal address code the address validation gave."""
    place = next((pl for pl in PLACES if pl['code'] == p.get('placeCode')), None)
    if place is None or not (p.get('streetName') or '').strip():
        raise RpcError(INVALID_ADDRESS, tr('Street and place required'))
    address = {'street': p['streetName'].strip(), 'streetNumber': p.get('houseNumber'), 'apartment': p.get('apartment') or None,
               'localityName': place['name'], 'localityCode': place['code'], 'postalCode': place['postalCode'],
               'streetCode': p.get('streetCode'), 'addressCode': p.get('addressCode'),
               'countryName': 'Serbia' if p.get('countryCode') == 'SRB' else p.get('countryCode')}
    bank.customer['address'] = {k: v for k, v in address.items() if v is not None}
    return str(next(bank.ids))  # the new contact point's id: a shipment goes to it (updateShipToOrderTN)


@rpc('fetchValueByKey', public=True, task='validateMSISDNTN', args='key=msisdn')
def validate_msisdn(p, h, out):
    """A Serbian mobile number (+3816x or 06x, 6 or 7 digits after); answers it in +381 form."""
    digits = ''.join(ch for ch in p.get('msisdn') or '' if ch.isdigit())
    digits = digits[3:] if digits.startswith('381') else digits[1:] if digits.startswith('0') else digits
    if not (digits.startswith('6') and 8 <= len(digits) <= 9):
        raise RpcError(INVALID_PARAMS, tr('Not a mobile phone number: %s') % p.get('msisdn'))
    if h.get('sessionID') not in bank.sessions:  # a new person, before any login: a customer of their own
        new_customer('+381' + digits, h, out)
    send_otp('+381' + digits)  # the new number proves itself with this code (validateOTPTN)
    return '+381' + digits


def new_customer(msisdn, h, out):
    """A Bank for a person who registers, with codes of their own, in a session of its own; the request's Bank
    from now on. The profile's language is the app's, which each request names in its lang header."""
    CUSTOMERS.append(Bank({'id': 'C%d' % next(IDS), 'username': None, 'fullName': None, 'msisdn': msisdn,
                       'language': h.get('lang') or 'en',
                       'activationCode': '%08d' % (uuid.uuid4().int % 10 ** 8),
                       'tokenActivationCode': '%016d' % (uuid.uuid4().int % 10 ** 16),
                       'personalIdNumber': None, 'address': dict.fromkeys(CUSTOMERS[0].customer['address'], '')}))
    BankOfRequest.current = CUSTOMERS[-1]
    out['sessionID'] = bank.new_session()


# -- P2P: paying a person by phone number or e-mail ------------------------------------------------------
@rpc('fetchP2PPaymentData', task='smap_prepareP2PPaymentTN',
     args='alias=identificationType accountId=identification description=debtorAccountNumber')
def prepare_p2p(p, h, out):
    """The fee of a payment to a person, and the person's account when the bank knows them by the
    phone number or e-mail (ConfirmP2PPaymentActivity then pays that account)."""
    acc = bank.account(p.get('debtorAccountNumber'))
    payee = p2p_payee(p.get('identification'))
    # the amount comes as a bare Double: the fee is in the account's currency
    fee = service_fee({'transactionAmount': {'code': acc['currency'], 'amount': p.get('amount')}, 'transactionType': 'p2p',
                       'beneficiaryAccountNumber': None, 'debtorAccountNumber': acc['number']}, h, out)
    return {'calculation': fee, 'accountNumber': payee[1] if payee else None}


def p2p_payee(identification):
    """The person behind a phone number or e-mail address (name, account, currency), or None."""
    kind = 'email-address' if '@' in (identification or '') else 'mobile-phone'
    return ALIAS_DIRECTORY.get((kind, alias_value(kind, identification)))


@rpc('fetchProfileByCode', task='getIndividualProfileByTypeTN', args='clientId=kind profileCode=identification')
def payee_profile(p, h, out):
    """The profile of the person a payment by phone number or e-mail goes to; 404 when the bank
    knows no one by it (the P2P screens then go on without one)."""
    payee = p2p_payee(p.get('identification'))
    if payee is None:
        raise RpcError(PROFILE_NOT_FOUND, 'No customer with %s' % p.get('identification'))
    return {'fullName': payee[0], 'kind': 'INDIVIDUAL', 'status': 'ACTIVE', 'legalAddress': 'Knez Mihailova 1, Beograd'}


PROFILE_NOT_FOUND = 404


@rpc('sendDebtorNotice', task='validateP2PPaymentTN',
     args='body=paymentId subject=debtor tax=debtorAccountNumber code=recipientAddress effDt=recipientAddressKind '
          'startDate=dueDate reason=notes')
def validate_p2p(p, h, out):
    if not p.get('recipientAddress'):
        raise RpcError(INVALID_PARAMS, tr('Recipient missing'))
    bank.check_transfer(p.get('debtorAccountNumber'), 'P2P:' + p['recipientAddress'], amount_of(p.get('amount')))
    return None


# -- product catalogue ------------------------------------------------------------------------------------
PRODUCT_GROUPS = [('accounts', 'Accounts', 'Current accounts and packages'), ('savings', 'Savings', 'Term and demand deposits'),
                  ('loans', 'Loans', 'Cash loans and overdrafts'), ('telco-service', 'Telenor services', 'Partner offers')]
# number: (group, kind, name, currency, minimal and maximal amount, minimal and maximal term in months, rate %)
PRODUCTS = {
    'CA': ('accounts', 'current-account', 'Current account', 'RSD', None, None, None, None, 0.0),
    'CAP': ('accounts', 'current-account', 'Premium package', 'RSD', None, None, None, None, 0.0),  # a second package to change to
    'SAVE': ('savings', 'term-deposit', 'Term savings', 'EUR', 100, 100000, 3, 36, 2.5),
    'DD': ('savings', 'demand-deposit', 'Demand savings', 'EUR', 0, 500000, None, None, 1.0),
    'CASH': ('loans', 'term-loan', 'Cash loan', 'RSD', 50000, 1000000, 12, 84, 9.5),
    'OD': ('loans', 'overdraft-facility', 'Overdraft', 'RSD', 10000, 200000, 12, 12, 14.0),
    'CF': ('loans', 'credit-facility', 'Credit card', 'RSD', 20000, 300000, 12, 36, 19.0)}
TELCO_PRODUCTS = {'TP1': 'Mobile tariff with 10 GB', 'TP2': 'Phone in installments'}
# how a loan product is paid out and repaid (PaymentMethod: invoice, cash or RefinancingOBProduct)
FUNDING = {'CASH': 'cash'}


def product_of(kind):
    """The product an account of the kind is (the first of its kind in the catalogue), or None."""
    return next((n for n, v in PRODUCTS.items() if v[1] == kind), None)


def product(number, kind=None):
    if number not in PRODUCTS or (kind and PRODUCTS[number][1] != kind):
        raise RpcError(NOT_FOUND, 'Unknown product: %s' % number)
    return PRODUCTS[number]


def product_tn(number, kind, with_limits=True):
    """The fields every product detail shares; with_limits adds amounts and terms."""
    group, of_kind, name, currency, low, high, term_min, term_max, rate = product(number, kind)
    # OfferStatus: in use when the customer holds the product (an account the profile gives it as actualProductCode)
    used = any(product_of(a['kind']) == number for a in bank.accounts.values())
    tn = {'productNumber': number, 'name': tr(name), 'familyName': tr(next(n for c, n, d in PRODUCT_GROUPS if c == group)),
          'status': 'already-used-by-client' if used else 'not-used-by-client', 'primaryCurrency': currency,
          'allowedCurrencies-CurrencyTypeTN': [{'alphanumericCode': currency}], 'description': tr('%s, %s %% a year') % (tr(name), decimal(rate)),
          'benefitsInfo': file_field(tr('%s in %s: %s %% a year, no opening fee') % (tr(name), currency, decimal(rate)))}
    if with_limits and low is not None:
        tn.update(minimalAmount=money(low), maximalAmount=money(high))
    if with_limits and term_min is not None:
        tn.update(minimalTermPeriod={'period': term_min, 'unitOfTime': 'M'},
                  maximalTermPeriod={'period': term_max, 'unitOfTime': 'M'})
    return tn, rate


def file_field(text):
    """A text file as the bank's answers carry files (base64, as TelenorUtils.readFileContents reads it)."""
    return base64.b64encode(text.encode('utf-8')).decode('ascii')


def interest(rate):
    return {'calculatedRateValue': str(rate), 'calculatedRateUnitOfTime': 'Y', 'calculationStatus': 'calculated'}


@rpc('getProductGroupsTN', public=True, args='pageSize=pageSize')
def product_groups(p, h, out):
    return page([{'productCode': c, 'groupName': tr(n), 'groupDescription': tr(d), 'familyName': c, 'isPackage': False}
                 for c, n, d in PRODUCT_GROUPS], 'TelenorProductGroupInfoTN', p)


@rpc('fetchReducedByRange', public=True, task='getProductsPerGroupTN',
     args='message=productCode parentOrder=customerNumber value=pageSize compRes=pageNumber productCode=sortOrder '
          'type=sortType')
def products_of_group(p, h, out):
    rows = [dict({k: v for k, v in product_tn(n, None, False)[0].items() if k not in ('primaryCurrency', 'benefitsInfo')}, kind=kind)
            for n, (group, kind) in sorted((n, v[:2]) for n, v in PRODUCTS.items()) if group == p.get('productCode')]
    return page(rows, 'ProductInfoTN', p)


@rpc('fetchReducedList', task='getProductsTN', args='productInfos=status docProperties=kind orderCode=name '
     'userLimit=productFamily assetCode=customerNumber offerTypeCode=culture mportfolioCd=channel clientId=sortOrder module=sortType')
def products_found(p, h, out):
    """The catalogue's products of the statuses and kinds asked (any when none) whose name holds the name asked."""
    rows = [dict({k: v for k, v in product_tn(n, None, False)[0].items() if k != 'benefitsInfo'}, kind=PRODUCTS[n][1])
            for n in sorted(PRODUCTS)]
    rows = [r for r in rows if (not p.get('status') or r['status'] in p['status']) and (not p.get('kind') or r['kind'] in p['kind'])
            and (p.get('name') or '').lower() in r['name'].lower()]
    return page(rows, 'ProductMatchingProductInfoTN', p)


@rpc('getProductsPerGroupTN', public=True)
def telco_products(p, h, out):
    """The partner (telco) offers, with the customer's use and privacy consent of each."""
    return page([{'productId': k, 'name': tr(v), 'inUse': k in bank.customer['offersInUse'],
                  'gdprApproved': k in bank.customer['gdpr']} for k, v in sorted(TELCO_PRODUCTS.items())],
                'TelenorProductInfoTN', p)


def telco_product(code):
    if code not in TELCO_PRODUCTS:
        raise RpcError(NOT_FOUND, 'Unknown offer: %s' % code)
    return code


@rpc('getGdprApprovalDetailsTN', args='productCode=productId')
def gdpr_details(p, h, out):
    code = telco_product(p.get('productId'))
    return {'productId': code, 'productName': tr(TELCO_PRODUCTS[code]), 'productDescription': tr(TELCO_PRODUCTS[code]),
            'inUse': code in bank.customer['offersInUse'], 'gdprApproved': code in bank.customer['gdpr'],
            # the consent the form asks for, and the button that submits it (gdprSetApprovalTN)
            'toggleFieldList': {'items-ToggleFieldTN': [{
                'fieldId': 'consent', 'text': tr('I agree that the bank shares my data with the partner'), 'mandatory': True,
                'mandatoryError': tr('Give your consent to continue'), 'toggleValue': code in bank.customer['gdpr']}]},
            'button': {'buttonId': 'approve', 'text': tr('Continue'), 'color': '#FFFFFF', 'backgroundColor': '#0A5EB0'}}


@rpc('gdprSetApprovalTN')
def gdpr_approve(p, h, out):
    bank.customer['gdpr'].add(telco_product(p.get('productCode')))
    return {'status': True, 'message': tr('Consent given')}


@rpc('gdprRecallTN')
def gdpr_recall(p, h, out):
    code = telco_product(p.get('productCode'))
    bank.customer['gdpr'].discard(code)
    bank.customer['offersInUse'].discard(code)  # without the consent the partner offer ends
    return {'status': True, 'message': tr('Consent withdrawn')}


@rpc('acceptBundledOfferTN')
def accept_offer(p, h, out):
    code = telco_product(p.get('productCode'))
    if code not in bank.customer['gdpr']:
        return {'status': False, 'message': tr('Give your consent to share data with the partner first')}
    bank.customer['offersInUse'].add(code)
    return {'status': True, 'message': tr('Offer accepted')}


@rpc('fetchTermDepositProduct', public=True, args='arrangementCode=productNumber clientId=customerNumber')
def term_deposit_product(p, h, out):
    tn, rate = product_tn(p.get('productNumber'), 'term-deposit')
    return dict(tn, interestRate=interest(rate))


@rpc('fetchDemandDepositProduct', public=True, args='arrangementCode=productNumber clientId=customerNumber')
def demand_deposit_product(p, h, out):
    tn, rate = product_tn(p.get('productNumber'), 'demand-deposit')
    return dict(tn, interestRate=interest(rate))


@rpc('fetchCurrentAccount', public=True, args='clientId=productCode module=accountNumber currentAccount2=currency')
def current_account_product(p, h, out):
    tn, rate = product_tn(p.get('productCode') or 'CA', 'current-account', False)
    return dict(tn, interestRate=interest(rate))


@rpc('fetchTermLoanProduct', public=True, args='arrangementCode=productNumber clientId=customerNumber')
def term_loan_product(p, h, out):
    tn, rate = product_tn(p.get('productNumber'), 'term-loan')
    return dict(tn, basicInterestRate=interest(rate), hasGracePeriod=False, isRevolving=False,
                typeOfFunding=FUNDING.get(p.get('productNumber')))


@rpc('fetchCreditFacilityProduct', public=True, args='arrangementCode=productNumber clientId=customerNumber')
def credit_facility_product(p, h, out):
    tn, rate = product_tn(p.get('productNumber'), 'credit-facility')
    return dict(tn, basicInterestRate=interest(rate), revolvingInterestRate=interest(rate),
                minimalRepaymentPercentage='5.0', minimalRepaymentAmount='1000.00',
                minimalRepaymentCurrencyCode=tn['primaryCurrency'])


@rpc('fetchOverdraftFacilityProduct', public=True, args='arrangementCode=productNumber clientId=customerNumber')
def overdraft_product(p, h, out):
    tn, rate = product_tn(p.get('productNumber'), 'overdraft-facility', False)
    group, _, name, currency, low, high, term_min, term_max, _ = product(p.get('productNumber'))
    return dict(tn, primaryCurrency={'alphanumericCode': currency}, minimalAmount={'code': currency, 'amount': money(low)},
                maximalAmount={'code': currency, 'amount': money(high)}, basicInterestRate=interest(rate),
                maximalTermPeriod={'period': term_max, 'unitOfTime': 'M'},
                minimalTermPeriod={'period': term_min, 'unitOfTime': 'M'})


# the loans whose documents page the catalogue links by funding: cash loans, and devices paid in installments
LINK_PRODUCTS = {'cash-credit': 'CASH', 'device-loan': 'TP2'}


@rpc('fetchEnableLink', public=True, task='enableDocumentsLink', args='requestId=productType')
def documents_link(p, h, out):
    """The web page (served below by GET) with the documents of a loan product, by funding or product kind."""
    kind = p.get('productType')
    number = LINK_PRODUCTS.get(kind) or product_of(kind)
    if number is None:
        raise RpcError(NOT_FOUND, 'No documents for product type: %s' % kind)
    return {'enabledLink': True, 'linkValue': '%sproducts/%s' % (BASE_URL, number)}


def product_page(number):
    """The documents page of a product, or None for an unknown one."""
    if number in PRODUCTS:
        name, text = tr(PRODUCTS[number][2]), product_tn(number, None)[0]['description']
    elif number in TELCO_PRODUCTS:
        name, text = TELCO_PRODUCTS[number], 'Offered with a telecom contract.'
    else:
        return None
    return '<html><body><h1>%s</h1><p>%s</p></body></html>' % (name, text)


def indicative_offer(query):
    """The terms of a current-account package (generate_indicative_offer, ChangeTariffPlanActivity's terms link), as
    a PDF naming the customer (the first two parts of the name) and the product the query gives; None for an
    unknown product. In English: the link names no language, and the PDF's font writes no č or ć."""
    q = urllib.parse.parse_qs(query)
    number = q.get('product', [''])[0]
    if number not in PRODUCTS:
        return None
    name = ' '.join(q.get(k, [''])[0] for k in ('reading', 'offer')).strip()
    title, currency = PRODUCTS[number][2:4]
    return pdf_of(['Indicative offer', ('Customer:', unicodedata.normalize('NFKD', name).encode('ascii', 'ignore').decode()),
                   ('Product:', title), ('Product code:', number),
                   ('Currency:', currency), 'Once you accept these terms, your current account moves to this package.'])


def annuity(amount, yearly_rate, months):
    """The monthly installment of a loan repaid in equal installments."""
    rate = yearly_rate / 100 / 12
    return amount / months if rate == 0 else amount * rate / (1 - (1 + rate) ** -months)


@rpc('calculateInstallments', task='calculateInstallmentPlanTN',
     args='currency=amount sumTypeToFind=currency availableDate=maturityDate frequencyFound=product '
          'installmentInsCode=customer installmentInsPercent=campaignCode delay=gracePeriod')
def loan_calculation(p, h, out):
    """The installment of a loan the customer considers: product, amount and term (months)."""
    number = p.get('product') or 'CASH'
    group, kind, name, currency, low, high, term_min, term_max, rate = product(number, 'term-loan')
    amount = amount_of(p.get('amount')) or 0.0
    months = (p.get('term') or {}).get('period') or 0
    if not low <= amount <= high or not term_min <= months <= term_max:
        raise RpcError(INVALID_PARAMS, tr('Amount %s-%s %s and term %d-%d months') % (low, high, currency, term_min, term_max))
    monthly = annuity(amount, rate, months)
    return {'productInfo': {'productNumber': number, 'name': tr(name), 'kind': kind, 'status': 'ACTIVE'},
            'amount': {'code': currency, 'amount': money(amount)}, 'term': {'period': months, 'unitOfTime': 'M'},
            'monthlyPayment': {'code': currency, 'amount': money(monthly)}, 'totalInstallments': months,
            'totalInterest': money(monthly * months - amount), 'basicInterestFixedRatePercentage': str(rate),
            'basicInterestFixedRateUnitOfTime': 'Y', 'fee': '0.00'}


@rpc('getProductMatchingProductInfo', public=True, task='getProductTN',
     args='product_code=customerNumber code=preferredClientCulture clientId=channelCode module=productNumber')
def product_info(p, h, out):
    number = p.get('productNumber')
    group, kind, name, currency, low, high, term_min, term_max, rate = product(number)
    tn = dict(product_tn(number, kind)[0], kind=kind, penaltyInterestRate=interest(rate + 5))
    del tn['benefitsInfo']  # ProductMatchingProductInfoTN has no such field
    return tn


@rpc('fetchArrangementSummary', task='getCustomerArrangementsTN', args='arrangementCode=partyId')
def arrangements(p, h, out):
    if p.get('partyId') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer: %s' % p.get('partyId'))
    return {'arrangements-PartyProfileArrangementInfoTN': bank.profile()['arrangements-PartyProfileArrangementInfoTN']}


@rpc('submitApplication', task='captureCampaignResponseTN',
     args='productCode=id clientId=leadId firstName=channelCode lastName=status email=description phone=partyId '
          'address=campaignCode city=productCode')
def campaign_response(p, h, out):
    """The customer's answer to a campaign (interested, not interested)."""
    campaign = campaign_of(p.get('campaignCode'))
    if not campaign or not p.get('status'):
        raise RpcError(INVALID_PARAMS, 'Campaign and answer required')
    bank.customer['campaignResponses'][campaign['campaignId']] = p['status']
    return bank.command(p['status'])


NUMBERS = ('zero one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen sixteen '
           'seventeen eighteen nineteen').split()
TENS = 'twenty thirty forty fifty sixty seventy eighty ninety'.split()


def in_words(n):
    if n < 20:
        return NUMBERS[n]
    if n < 100:
        return TENS[n // 10 - 2] + ('-' + NUMBERS[n % 10] if n % 10 else '')
    for size, word in ((10 ** 9, 'billion'), (10 ** 6, 'million'), (1000, 'thousand'), (100, 'hundred')):
        if n >= size:
            rest = n % size
            return in_words(n // size) + ' ' + word + (' ' + in_words(rest) if rest else '')


@rpc('fetchText', public=True, task='getAmmountAsTextTN', args='value=amount')
def amount_as_text(p, h, out):
    """An amount in words, as contracts write it: "one thousand five hundred 00/100"."""
    amount = num(p.get('amount'))
    if amount is None or amount < 0:
        raise RpcError(INVALID_PARAMS, tr('Invalid amount'))
    whole = int(amount)
    return {'text': '%s %02d/100' % (in_words(whole), round((amount - whole) * 100))}


LOAN_FEE_RATE = 1.0  # processing fee of a loan, % of the amount


def loan_fees(p, h, out):
    """calculateCashLoanFeesTN / ...PreloginTN: the processing fee and the interest of a loan product."""
    group, kind, name, currency, low, high, term_min, term_max, rate = product(p.get('productCode'), 'term-loan')
    return {'fees-FeeTN': [{'title': tr('Processing fee'), 'kind': 'percentage', 'percentage': str(LOAN_FEE_RATE),
                            'lowerLimit': {'code': currency, 'amount': money(low * LOAN_FEE_RATE / 100)},
                            'effectiveDate': date(now())}],
            'interestRates-IntrestRateTN': [{'title': tr('Nominal interest rate %s %%') % decimal(rate, 2), 'kind': 'fixed',
                                             'interestCalculationMethod': 'annuity', 'effectiveDate': date(now())}]}


rpc('fetchFeeRatesByCode', task='calculateCashLoanFeesTN', args='code=productCode')(loan_fees)
rpc('fetchFeeRates', public=True, task='calculateCashLoanFeesPreloginTN', args='docBuilderCode=productCode')(loan_fees)


@rpc('fetchRecordByKey', task='checkAccountNumberAvailabilityTN', args='key=accountNumber')
def account_number_available(p, h, out):
    """A number the customer chose for a new account: 18 digits, the bank's prefix, not taken; or its 13-digit
    middle part, as the account opening sends it (AccountNumberFragment; the app adds bank code and check digits)."""
    number = (p.get('accountNumber') or '').replace('-', '')
    if not (number.isdigit() and (len(number) == 18 and number.startswith('160') or len(number) == 13)):
        raise RpcError(INVALID_PARAMS, tr('Not an account number of this bank: %s') % p.get('accountNumber'))
    if number in bank.accounts or any(n[3:16] == number for n in bank.accounts):
        raise RpcError(ACCOUNT_NUMBER_TAKEN, tr('Account number %s is taken') % number)
    return number


ACCOUNT_NUMBER_TAKEN = 1010


# -- nicknames and preferences ----------------------------------------------------------------------------
@rpc('fetchLabel', task='changeAccountPreferencesTN', args='group=arrangementNumber key=nickname language=registrationNumber')
def account_nickname(p, h, out):
    acc = bank.account(p.get('arrangementNumber'))
    if not p.get('nickname'):
        raise RpcError(INVALID_PARAMS, tr("Enter the account's nickname."))
    acc['description'] = p['nickname']
    return acc['description']


@rpc('fetchAliasValue', task='changeCardPreferencesTN', args='alias=serialNumber type=nickname')
def card_nickname(p, h, out):
    card = bank.card(p.get('serialNumber'))
    card['nickname'] = p.get('nickname') or None
    return card['number']


@rpc('buildP2PProxy', task='changeStandingOrderPreferencesTN', args='dto=arrangementNumber source=nickname')
def standing_order_nickname(p, h, out):
    order = standing_order(p.get('arrangementNumber'))
    order['nickname'] = p.get('nickname')
    return order['arrangementNumber']


def security_answers(p):
    """The customer's answers (SecurityAnswerTN: questionId, answer) to questions of the list."""
    if p.get('customerNumber') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    answers = (p.get('securityQuestions') or {}).get('answers') or []
    known = {q['questionId'] for q in SECURITY_QUESTIONS}
    if len(answers) < 2 or any(a.get('questionId') not in known or not a.get('answer') for a in answers):
        raise RpcError(INVALID_PARAMS, tr('Answer at least two questions of the list'))
    return {a['questionId']: a['answer'] for a in answers}


@rpc('submitAnswers', task='captureSecurityQuestionsForCustomerTN', args='questionnaireId=customerNumber answers=securityQuestions')
def capture_security_answers(p, h, out):
    bank.customer['answers'] = security_answers(p)
    bank.customer['securityQuestions'] = sorted(bank.customer['answers'])
    return bank.command('CAPTURED')


@rpc('updateAnswers', task='chooseSecurityQuestionsForCustomerTN', args='questionnaireId=customerNumber answers=securityQuestions')
def check_security_answers(p, h, out):
    """The customer answers the questions chosen before (e.g. to confirm a change)."""
    given = security_answers(p)
    stored = bank.customer.get('answers') or {}
    if any(stored.get(q, '').strip().lower() != a.strip().lower() for q, a in given.items()):
        raise RpcError(WRONG_CREDENTIALS, tr('Wrong answer'))
    return bank.command('VERIFIED')


@rpc('submitDocuments', task='changeNotificationPreferencesTN',
     args='caseId=customerNumber documentType=preferenceCustomerNumber description=preferenceUserNumber files=servicePreferences')
def notification_preferences(p, h, out):
    """Which notifications (by service group and channel, above a threshold) the customer wants."""
    if p.get('customerNumber') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    bank.customer['notifications'] = p.get('servicePreferences') or []
    return bank.customer['id']


@rpc('updateExchange', task='cancelCrossborderTransferTN', args='request=transferId id=sourceAccountNumber')
def cancel_crossborder(p, h, out):
    return cancel_transfer({'transferId': p.get('transferId')}, h, out)


# -- incoming foreign-currency payments (remittances) ------------------------------------------------------
def fcy_income(income_id):
    for i in bank.fcy_incomes:
        if i['incomeId'] == income_id:
            return i
    raise RpcError(NOT_FOUND, 'Unknown incoming payment: %s' % income_id)


@rpc('fetchReducedByStatusForPeriod', task='queryFCYIncomesTN',
     args='docBuilderCode=accountNumber arrangementId=status status=debtorName offset=pageSize limit=pageNumber')
def fcy_incomes(p, h, out):
    """Payments from abroad waiting for the customer to state their purpose, and the approved ones."""
    rows = [i for i in bank.fcy_incomes if (not p.get('accountNumber') or i['creditorAccountNumber'] == p['accountNumber'])
            and (not p.get('status') or i['status'] == p['status'])
            and (p.get('debtorName') or '').lower() in i['debtor']['name'].lower()
            and (not p.get('dateFrom') or parse_date(i['acceptanceDate']) >= parse_date(p['dateFrom']))
            and (not p.get('dateTo') or parse_date(i['acceptanceDate']) < parse_date(p['dateTo']) + datetime.timedelta(days=1))]
    return page(rows, 'FCYIncomeTN', p)


@rpc('fetchFcyIncome', task='getFCYIncomeDetailsTN', args='clientId=incomeId userId=accountNumber')
def fcy_income_details(p, h, out):
    income = fcy_income(p.get('incomeId'))
    return dict(income, bankComment=tr(income.get('bankComment')))


@rpc('approveCreditTransfer', task='updateFCYIncomeStatusTN', args='key=incomeId')
def approve_fcy_income(p, h, out):
    """The customer approves an incoming payment: it is booked on the account."""
    income = fcy_income(p.get('incomeId'))
    if income['status'] == INCOME_CREDITED:
        raise RpcError(INVALID_PARAMS, 'Incoming payment %s is %s' % (income['incomeId'], income['status']))
    income['transactionIdentification'] = bank.book(income['creditorAccountNumber'], num(income['amount']['amount']),
                                                    income['purposeDescription'], income['debtor']['name'],
                                                    income['debtorAccountNumber'], purpose=income['purposeCode'],
                                                    currency=income['amount']['code'])
    income['status'] = INCOME_CREDITED
    return bank.command(INCOME_CREDITED)


@rpc('approveCreditTransfer', task='billPresentmentUnsubscribeTN', args='key=subscriptionId')
def unsubscribe_bills(p, h, out):
    sub = subscription({'subscriptionId': p.get('subscriptionId')}, h, out)
    sub['subscriptionStatus'] = 'inactive'
    return bank.command('inactive')


# -- foreign-currency drafts ---------------------------------------------------------------------------------
FCY_DRAFT = ('orderId=id purposeCode=debtorAccountNumber chargeType=creditorAccountNumber description=debtorReferenceModel '
             'reference=debtorReference urgency=charge executionDate=dueDate templateName=notes '
             'signature=creditorReferenceModel language=creditorReference remittanceInfo=orderStatistics '
             'documents=attachments debtorBank=viaBank channel=category clientId=picture deviceId=residenceCode')


# a foreign-currency draft's transfer type, as the app tells them apart (CreditType: its details screen and form)
DRAFT_TYPES = {'crossborder': 'crossborder', 'nonresident': 'creditnonresident'}
DRAFT_ROW = ('debtorAccountNumber', 'creditorAccountNumber', 'currency', 'paymentDescription')  # its row in the list only


def save_fcy_draft(kind):
    """draftCrossborderTransferTN / draftNonresidentTransferTN: a foreign-currency payment kept as a
    draft; answers its id."""
    def handler(p, h, out):
        acc = bank.account(p.get('debtorAccountNumber'))
        draft = {k: p[k] for k in ('debtor', 'creditor', 'amount', 'charge', 'dueDate', 'notes', 'creditorBank',
                                   'viaBank', 'category', 'picture', 'residenceCode') if p.get(k) is not None}
        draft.update({'orderStatistics-PaymentOrderStatisticsTN': p.get('orderStatistics') or []},
                     kind=kind, id=p.get('id') or 'D%d' % next(bank.ids), postedDate=date(now()), debit=True, swiftCreated=False,
                     valueDate=p.get('dueDate'), **dict(zip(DRAFT_ROW, (acc['number'], p.get('creditorAccountNumber'),
                                                                         p.get('amount'), p.get('notes')))),
                     sourceAccount={'accountNumber': acc['number'], 'currencyCode': acc['currency']},
                     destinationAccount={'accountNumber': p.get('creditorAccountNumber')},
                     reference=p.get('creditorReference'), beneficiaryReferenceNumber=p.get('creditorReference'),
                     status={'code': 'draft', 'description': 'Draft', 'effectiveDate': date(now())})
        bank.drafts[:] = [d for d in bank.drafts if d['id'] != draft['id']] + [draft]
        return draft['id']
    return handler


rpc('createCrossborderTransferDraft', task='draftCrossborderTransferTN', args=FCY_DRAFT)(save_fcy_draft('crossborder'))
rpc('createCrossborderTransferDraft', task='draftNonresidentTransferTN', args=FCY_DRAFT)(save_fcy_draft('nonresident'))


def fcy_draft(p, h, out):
    d = draft(p.get('transferId'))
    if d.get('kind') not in ('crossborder', 'nonresident'):
        raise RpcError(NOT_FOUND, 'Not a foreign-currency draft: %s' % d['id'])
    return {k: v for k, v in d.items() if k not in ('kind', 'id') + DRAFT_ROW}


rpc('createCrossborderDraft', task='getCrossborderDraftTransferDetailsNewTN', args='orderId=transferId')(fcy_draft)
rpc('fetchCrossborderDraft', task='getNonresidentDraftTransferDetailsNewTN', args='draftId=transferId')(fcy_draft)


# -- exchange rates and currency exchange ----------------------------------------------------------
def rate_tn(code, rates):
    buy, sell, middle = rates[code]
    cash_spread = round(middle * 0.005, 4)  # cash is bought and sold half a percent wider
    return {'currencyCode': code, 'forLocal': 1, 'rate': str(middle), 'buy': str(buy), 'sell': str(sell),
            'buyCache': str(round(buy - cash_spread, 4)), 'sellCache': str(round(sell + cash_spread, 4)),
            'middle': str(middle)}


@rpc('fetchCurrencyExchanges', public=True)
def exchange_rates(p, h, out):
    # the list in force on the day asked (the bank's day): the last that took effect on or before it, with its day
    today = now().astimezone(BANK_TZ).date()
    days = (today - parse_date(p['date']).astimezone(BANK_TZ).date()).days if p.get('date') else 0
    ago = min([n for n in bank.rate_lists if n >= days] or [max(bank.rate_lists)])
    rates = bank.rate_lists[ago]
    wanted = p.get('currencies') or sorted(rates)
    res = page([rate_tn(c, rates) for c in wanted if c in rates], 'CurrencyExchangeRateTN', p)
    res.update({'created': date(now() - datetime.timedelta(days=ago)), 'listType': 'MIDDLE'})
    return res


@rpc('fetchCurrencyReference', public=True)
def currencies(p, h, out):
    return {'items-ReferenceDataCurrencyTN': [{'currencyCode': c, 'alphanumericCode': c, 'name': c,
                                               'convertible': True} for c in ['RSD'] + sorted(bank.rates)]}


EXCHANGE = ('debitAccount=sourceAccountNumber creditAccount=sourceAccountCurrency sourceCurrency=destinationAccountNumber '
            'targetCurrency=destinationAccountCurrency amount=currency')


def exchange_sides(p):
    """The two sides of an exchange: the account debited and its currency, the account credited and its
    currency. A current account holds foreign currency too, so one account can be both sides; a side
    without a currency is in its account's own."""
    src, dst = bank.account(p.get('sourceAccountNumber')), bank.account(p.get('destinationAccountNumber'))
    return (src, p.get('sourceAccountCurrency') or src['currency'],
            dst, p.get('destinationAccountCurrency') or dst['currency'])


def exchange_quote(src, a, dst, b, amount):
    """Converts between two of the customer's holdings (account src in currency a, account dst in
    currency b) at the bank's rates: the bank sells foreign currency at its selling rate and buys it
    at its buying rate. amount (a CurrencyTN) is in either currency; returns (debited, credited, rate)."""
    foreign = b if a == 'RSD' else a
    if a == b or 'RSD' not in (a, b) or foreign not in bank.rates:
        raise RpcError(INVALID_PARAMS, 'Unsupported currency pair %s/%s' % (a, b))
    bank.held(dst, b)  # the credited account holds that currency
    buy, sell, _ = bank.rates[foreign]
    rate = sell if a == 'RSD' else buy
    value, code = amount_of(amount), (amount or {}).get('code') or a
    if value is None or value <= 0:
        raise RpcError(INVALID_PARAMS, tr('Amount must be positive'))
    to_b = (lambda v: v / rate) if a == 'RSD' else (lambda v: v * rate)
    to_a = (lambda v: v * rate) if a == 'RSD' else (lambda v: v / rate)
    debited, credited = (value, to_b(value)) if code == a else (to_a(value), value)
    if bank.held(src, a) < debited:
        raise RpcError(INSUFFICIENT_FUNDS, tr('Insufficient funds on account %s') % src['number'])
    return cents(debited), cents(credited), rate


@rpc('fetchCurrencyExchangeOffer', args=EXCHANGE)
def exchange_offer(p, h, out):
    """currencyExchangeOfferTN: the rate and the counter-amount in dinars, free of charge."""
    src, a, dst, b = exchange_sides(p)
    debited, credited, rate = exchange_quote(src, a, dst, b, p.get('currency'))
    return {'rate': str(rate), 'localAmount': money(debited if a == 'RSD' else credited),
            'offerId': next(bank.ids), 'freeTransactions': 0, 'chargeAmount': {'code': 'RSD', 'amount': '0.00'}}


@rpc('buildContactInfo', args='companyName=sourceAccountNumber businessUnit=sourceAccountCurrency '
                              'price=destinationAccountNumber parentCurrency=destinationAccountCurrency')
def validate_exchange(p, h, out):
    """validateCurrencyExchangeTN: checks the exchange before it is confirmed; answers the rate."""
    src, a, dst, b = exchange_sides(p)
    return str(exchange_quote(src, a, dst, b, p.get('currency'))[2])


@rpc('submitLoanApplication', task='initiateCurrencyExchangeTN',
     args='productCode=sourceAccountNumber arrangementId=sourceAccountCurrency purpose=destinationAccountNumber '
          'accountId=destinationAccountCurrency startDate=valueDate repaymentAccountId=paymentDescription '
          'term=purposeCode branchCode=direction installmentDay=offerId')
def currency_exchange(p, h, out):
    """initiateCurrencyExchangeTN: buys or sells foreign currency between two own holdings (accounts, or
    a current account's dinars and foreign currency); both legs show in the accounts' transactions and
    the exchange in the exchange list."""
    src, a, dst, b = exchange_sides(p)
    debited, credited, rate = exchange_quote(src, a, dst, b, p.get('amount'))
    text = p.get('paymentDescription') or tr('Currency exchange')
    bank.book(dst['number'], credited, text, bank.customer['fullName'], src['number'], currency=b, kind='forx-swap-othr')
    tid = bank.book(src['number'], -debited, text, bank.customer['fullName'], dst['number'], currency=a,
                    kind='forx-swap-othr')
    if a == 'RSD' and b in bank.preferential:  # bought at the preferential rate
        bank.preferential[b] = max(bank.preferential[b] - credited, 0.0)
    bank.exchanges.insert(0, {
        'transactionId': tid, 'sourceAccount': {'accountNumber': src['number'], 'currencyCode': a},
        'destinationAccount': {'accountNumber': dst['number'], 'currencyCode': b},
        'currency': dict(p.get('amount') or {}, amount=money(amount_of(p.get('amount')))),
        'status': {'code': 'EXECUTED', 'description': 'Executed', 'effectiveDate': date(now())},
        'valueDate': date(now()), 'postedDate': date(now()), 'executedDate': date(now()),
        'paymentDescription': text, 'debit': a == 'RSD', 'exchangeRate': str(rate),
        'exchangeType': 1 if a == 'RSD' else 2, 'repeatable': True,  # it can be made again from its details
        'successful': True})
    return tid


def exchange(tid):
    for e in bank.exchanges:
        if e['transactionId'] == tid:
            return e
    raise RpcError(NOT_FOUND, 'Unknown currency exchange: %s' % tid)


@rpc('fetchCurrencyExchangeTransaction', args='request=transactionId')
def exchange_details(p, h, out):
    return exchange(p.get('transactionId'))


@rpc('fetchPeriodResults', args='criterionValue=sourceAccountNumber criterionValue2=direction myKey=pageSize '
                                'myKey2=pageNumber beginningOfTime=dateFrom endTime=dateTo m=amountFrom m1=amountTo '
                                'symbols2=currencies')
def exchange_list(p, h, out):
    """currencyExchangeListTransactionsTN: the customer's exchanges, of one source account if given, by value
    date, amount and currency range and direction (buy: dinars into foreign currency, sell: the other way), as
    the exchange history and its filter send them."""
    rows = [e for e in bank.exchanges if not p.get('sourceAccountNumber')
            or e['sourceAccount']['accountNumber'] == p['sourceAccountNumber'].replace('-', '')]
    rows = [e for e in rows if (not p.get('dateFrom') or parse_date(e['valueDate']) >= parse_date(p['dateFrom']))
            and (not p.get('dateTo') or parse_date(e['valueDate']) < parse_date(p['dateTo']) + datetime.timedelta(days=1))
            and (p.get('amountFrom') is None or num(e['currency']['amount']) >= num(p['amountFrom']))
            and (p.get('amountTo') is None or num(e['currency']['amount']) <= num(p['amountTo']))
            and (not [c for c in p.get('currencies') or [] if c] or e['currency'].get('code') in p['currencies'])
            and (not p.get('direction') or p['direction'] == ('buy' if e['exchangeType'] == 1 else 'sell'))]
    return page(rows, 'CurrencyExchangeTransactionTN', p)


@rpc('fetchLimits', task='getPreferentialExchangeRateTN', args='arrangementId=customerId')
def preferential_limits(p, h, out):
    """How much foreign currency the customer may still buy at the preferential rate."""
    return {'limits-CurrencyTN': [{'code': c, 'amount': money(v)} for c, v in sorted(bank.preferential.items())]}


# -- loans, savings, offers ----------------------------------------------------------------------
@rpc('calculateSaving', public=True)
def calculate_saving(p, h, out):
    amount = num((p.get('amount') or {}).get('amount')) or 0.0
    months = (p.get('terms') or {}).get('period') or 12
    rate = product(p.get('costCode'))[8]  # the product's own rate (costCode carries the product number)
    # in cents, as shown: the payout is the principal and the interest less the tax shown (SavingCalculatorFragment)
    interest = cents(amount * rate / 100 * months / 12)
    tax = cents(interest * 0.15)
    effective = ((1 + rate / 100 * months / 12) ** (12 / months) - 1) * 100  # the same interest as a yearly compounded rate
    return {'principalAmount': money(amount), 'interestRate': str(rate), 'interestAmount': money(interest),
            'taxRate': '15.0', 'taxAmount': money(tax), 'payoutAmount': money(amount + interest - tax),
            'effectiveInterestRate': str(round(effective, 4))}


rpc('calculateSavingExtended', public=True)(calculate_saving)


@rpc('applyForSavingAccount', args='productCode=productKind accountId=customerNumber interestType=productType '
                                   'maturityInstruction=nickname payoutAccountId=picture branchCode=motherAccount '
                                   'promoCode=transactionalAccount installmentDay=validation '
                                   'interestRate=effectiveInterestRate')
def open_saving(p, h, out):
    """openSavingAccountTN: a savings account of the product's kind (a term or demand deposit) paid in
    from the customer's current account (the transactional account, else the mother account)."""
    src = bank.account(p.get('transactionalAccount') or p.get('motherAccount'))
    amount = amount_of(p.get('amount'))
    kind, name = product(p.get('productType'))[1:3]
    code = (p.get('amount') or {}).get('code') or product(p.get('productType'))[3]  # the product's currency, as calculated
    number = '160%013d' % next(bank.ids)
    number += '%02d' % (98 - int(number) * 100 % 97)  # its own middle 13 digits (its arrangement) and check digits
    bank.accounts[number] = {'number': number, 'kind': kind, 'description': p.get('nickname') or name,
                             'currency': code, 'balance': 0.0, 'transactions': [],
                             'opened': date(now()), 'payout': src['number']}
    if kind == 'term-deposit':  # its term as the offer sends it (D, M or Y) and the day it matures
        n, unit, day = int((p.get('term') or {}).get('period') or 0), (p.get('term') or {}).get('unitOfTime') or 'M', now()
        y, m = divmod(day.month - 1 + (n * 12 if unit == 'Y' else n), 12)
        end = day + datetime.timedelta(days=n) if unit == 'D' else \
            day.replace(year=day.year + y, month=m + 1, day=min(day.day, calendar.monthrange(day.year + y, m + 1)[1]))
        bank.accounts[number].update(maturity=date(end), termPeriodQuantity=n, termPeriodUnit=unit)
    try:
        if code == src['currency']:
            bank.transfer(src['number'], number, amount, name)
        else:  # paid in from the account's holding in that currency, else bought with its dinars at the bank's rate
            own = code in bank.currencies(src) and bank.held(src, code) >= amount
            debited = amount if own else exchange_quote(src, src['currency'], bank.accounts[number], code,
                                                        dict(p['amount'], code=code))[0]
            bank.book(number, amount, name, bank.customer['fullName'], src['number'])
            bank.book(src['number'], -debited, name, bank.customer['fullName'], number, currency=code if own else None)
    except RpcError:
        del bank.accounts[number]
        raise
    bank.applications.insert(0, {'workitemNumber': 'WI%d' % next(bank.ids), 'kind': APP_ACCOUNT_OPEN,
                                 'status': APP_ACCEPTED, 'productNumber': number, 'productName': p.get('nickname') or name,
                                 'creationDate': date(now()), 'lastModificationDate': date(now()),
                                 'productFamilyName': 'Deposits', 'currencyCode': code,
                                 'requestedAccountNumber': number, 'customerNumber': bank.customer['id'],
                                 'customerName': bank.customer['fullName'], 'cancellable': False, 'editable': False})
    return {'currentAccountNumber': src['number'], 'currencyCode': code, 'amount': money(amount),
            'motherAccount': src['number'], 'savingAccountNumber': number}


@rpc('fetchIndicativeOffers')
def offers(p, h, out):
    """getIndicativeOffersTN: the current account packages a new customer picks (OfferContractFragment), a
    debit card optional with each."""
    return {'items-IndicativeOfferTN': [{'productCode': n, 'productDisplayName': tr(v[2]), 'currencyField': v[3], 'cardRequired': False,
                                         'benefitsInfo': file_field(tr('No maintenance fee for the first year'))}
                                        for n, v in PRODUCTS.items() if v[1] == 'current-account']}


# the campaigns: the zone whose screen shows each (the welcome screen's PreLogin, the dashboard's offers widget),
# the provisioning form a customer answers it in (PreloginClickHandler, CampaignsProvisioningFormActivity) and
# its picture (mediaUri: campaigns/<id>.png beside this file, a plain placeholder of one colour, served by do_GET)
CAMPAIGNS = [{'campaignId': 'CMP1', 'campaignCode': 'SAVE', 'zoneCode': 'PreLogin', 'productCode': 'SAVE', 'adText': 'Save with 2.5 %',
              'resourceTitle': 'Term savings', 'resourceDescription': '2.5 % a year for 12 months'},
             {'campaignId': 'CMP2', 'campaignCode': 'CASH', 'zoneCode': 'Dashboard', 'productCode': 'CASH', 'adText': 'Cash loan at 9.5 %',
              'resourceTitle': 'Cash loan', 'resourceDescription': '9.5 % a year, up to 84 months'}]
# the zones of each task's list: the welcome screen's, and a logged-in customer's every zone (the dashboard's widget
# shows its own, a campaign's link opens any)
CAMPAIGN_ZONES = {'getCampaignInfoPreloginTN': ('PreLogin',), 'getCampaignInfoTN': ('PreLogin', 'Dashboard')}


def campaign_of(code):
    """The campaign with the id or code (the app sends either where it answers one), or None."""
    return next((c for c in CAMPAIGNS if code in (c['campaignId'], c['campaignCode'])), None)


def campaigns(p, h, out):
    """The campaigns of the zones of the calling task's list, or the one asked (by id or code) whatever its zone; a
    logged-in customer's each carries their answer to it (customerCode)."""
    logged_in = h['@task'] != 'getCampaignInfoPreloginTN'
    return {'items': [dict(c, mediaUri='%scampaigns/%s.png' % (BASE_URL, c['campaignId']),
                           adText=tr(c['adText']), resourceTitle=tr(c['resourceTitle']),
                           resourceDescription=tr(c['resourceDescription']), provisioningType='WebProvisioning',
                           provisioningForm=c['campaignCode'],
                           customerCode=bank.customer['campaignResponses'].get(c['campaignId']) if logged_in else None)
                      for c in CAMPAIGNS if (p['campaignCode'] in (c['campaignId'], c['campaignCode']) if p.get('campaignCode')
                                             else c['zoneCode'] in CAMPAIGN_ZONES.get(h['@task'], ()))]}


for _name in ('getCampaigns', 'fetchCampaignOfferAlternative'):
    rpc(_name, public=True, args='clientId=campaignCode')(campaigns)


def loan_application(workitem):
    """A loan application with the bank's offer on it, or None."""
    a = next((a for a in bank.applications if a['workitemNumber'] == workitem), None)
    return dict(a, **bank.loan_offers[workitem]) if a and workitem in bank.loan_offers else None


@rpc('fetchRequestAndProposal', task='getRequestOrProposalTN', args='requestId=productType proposalId=workitemNumber')
def request_and_proposal(p, h, out):
    """A loan application's request and the bank's proposal: amounts asked and approved, and how its
    contract reaches the customer (picked up in a shop, where the customer's id card can be read, unless
    the bank offers to ship it to the customer's address)."""
    a = loan_application(p.get('workitemNumber'))
    if not a:
        raise RpcError(NOT_FOUND, 'Unknown request: %s' % p.get('workitemNumber'))
    return {'workItemNumber': a['workitemNumber'], 'kind': p.get('productType'), 'status': a['status'],
            'title': tr(a['productName']), 'creationDate': a['creationDate'],
            'requestedAmount': {'code': a['currencyCode'], 'amount': money(a['requestedAmount'])},
            'approvedAmount': {'code': a['currencyCode'], 'amount': money(a['approvedAmount'])},
            'previouslyApprovedAmount': {'code': a['currencyCode'], 'amount': money(a.get('previouslyApproved', a['approvedAmount']))},
            'offerShipToOrder': a.get('shipToOrder', False), 'idcardExpireing': a.get('idcardExpiring', False),
            'deliveryAvailable': a.get('shipToOrder', False), 'pickUpInShop': not a.get('shipToOrder')}


@rpc('confirmOperation', task='onlineSigningCashLoanRequestTN', args='operationId=workitemNumber')
def sign_loan_contract(p, h, out):
    """The customer signs a loan's contract online (its offer says signing, not an OTP): the documents
    then wait for a delivery method."""
    a = loan_application(p.get('workitemNumber'))
    if not a or a['status'] != APP_SIGNING:
        raise RpcError(INVALID_PARAMS, 'No contract to sign: %s' % p.get('workitemNumber'))
    application(a['workitemNumber']).update(status=APP_ACCEPTED, step=STEP_CHOOSE_DELIVERY, lastModificationDate=date(now()))
    return bank.command(APP_ACCEPTED)


@rpc('updateNotificationFlag', task='updateShipToOrderTN',
     args='docBuilderCode=productType notificationId=workitemNumber isRead=shipToOrder priorityType=contactPointId')
def ship_to_order(p, h, out):
    """How a signed loan's documents reach the customer: shipped to the address of a contact point, else
    picked up in a shop."""
    a = application(p.get('workitemNumber'))
    if a.get('step') != STEP_CHOOSE_DELIVERY:
        raise RpcError(INVALID_PARAMS, 'No delivery to choose: %s' % p.get('workitemNumber'))
    a.update(status=APP_WAITING_SHIPMENT if p.get('shipToOrder') else APP_DELIVERY_IN_SHOP, step=None,
             lastModificationDate=date(now()))
    return bank.command(a['status'])


@rpc('submitActivation', task='confirmAnnexAcceptanceTN', args='targetId=productType code=workitemNumber clientId=customerId')
def accept_annex(p, h, out):
    """The customer accepts the annex of a loan's terms: the loan is accepted on them."""
    a = application(p.get('workitemNumber'))
    if a['status'] != APP_ANNEX:
        raise RpcError(INVALID_PARAMS, 'No annex to accept: %s' % p.get('workitemNumber'))
    a.update(status=APP_ACCEPTED, lastModificationDate=date(now()))
    return bank.command(APP_ACCEPTED)


def application(workitem):
    a = next((a for a in bank.applications if a['workitemNumber'] == workitem), None)
    if not a:
        raise RpcError(NOT_FOUND, 'Unknown application: %s' % workitem)
    return a


@rpc('fetchLoanRequestsAndProposals', args='clientId=workitemNumber')
def loan_request(p, h, out):
    """The loan of an application (its approved amount repaid in equal installments), else the term loan's."""
    a = loan_application(p.get('workitemNumber'))
    if a:
        rate, months, amount = product(a['productNumber'])[8], a['months'], a['approvedAmount']
        monthly = annuity(amount, rate, months)
        return {'workitemNumber': a['workitemNumber'], 'productName': tr(a['productName']), 'isRefinancing': False,
                'requestedAmount': {'code': a['currencyCode'], 'amount': money(a['requestedAmount'])},
                'approvedAmount': {'code': a['currencyCode'], 'amount': money(amount)},
                'term': {'period': months, 'unitOfTime': 'M'}, 'nks': {'percentage': str(rate), 'unitOfTime': 'Y'},
                'eks': {'percentage': str(rate), 'unitOfTime': 'Y'}, 'hasVariableInterestRate': False,
                'annuityAmount': {'code': a['currencyCode'], 'amount': money(monthly)},
                'totalPaymentAmount': {'code': a['currencyCode'], 'amount': money(monthly * months)},
                'minimalRepayment': {'code': a['currencyCode'], 'amount': money(monthly)}, 'editable': False, 'isDocumentationValid': False, 'otpEnabled': False, 'signEnabled': True}
    acc = bank.accounts['160000000000000303']
    return {'workitemNumber': 'L-1', 'productName': tr('Cash loan'), 'isRefinancing': False,
            'requestedAmount': {'code': 'RSD', 'amount': money(-acc['balance'])},
            'approvedAmount': {'code': 'RSD', 'amount': money(-acc['balance'])},
            'term': {'period': 60, 'unitOfTime': 'M'}}


@rpc('fetchInstantPaymentConfig', public=True)
def instant_payment_config(p, h, out):
    """getInstantPaymentConfigurationTN: instant payments as the stand-in makes them (CONFIG), up to the
    limit and instant by default: to an account, or to a phone number or e-mail (person to person, or to
    an alias the payee registered, instantPaymentCASResolveTN), the aliases the customer can register in
    the profile too (ALIAS_KINDS). Not by QR code (the stand-in traces none, qrCodeTraceDataTN), nor from
    a credit line (a payment needs funds on the account, check_transfer)."""
    enabled = CONFIG['instantPaymentsEnabled'] == 'true'
    return {'instantPaymentEnabled': enabled, 'instantPaymentMaximalAmount': money(300000),
            'showInstantPaymentCreditTransfer': enabled, 'creditTransfersInstantDefaultValue': enabled,
            'showInstantPaymentP2pPhoneTransfer': enabled, 'p2pPhoneTransfersInstantDefaultValue': enabled,
            'showInstantPaymentP2pEmailTransfer': enabled, 'p2pEmailTransfersInstantDefaultValue': enabled,
            'enableAliasOnCreditTransfer': enabled, 'enablePhoneNumberAliasOnMyProfile': 'mobile-phone' in ALIAS_KINDS,
            'enableEmailAliasOnMyProfile': 'email-address' in ALIAS_KINDS, 'showQr': False,
            'instantPaymentFromClEnabled': False}


@rpc('fetchUserDevices')
def user_devices(p, h, out):
    return {'customerId': bank.customer['id'],
            'devices-UserDeviceTN': [dict(device_state(d), userDeviceId=d, nickName=tr(device_state(d)['nickName']))
                                     for d in sorted(bank.devices)]}


CASE = ('complaintType=caseId type=caseId category=registeredById subject=registeredByName description=customerId '
        'arrangementId=customerName transactionId=customerIdentNum amount=importance currency=details '
        'transactionDate=arrangementNum date=arrangementNum firstName=commReason lastName=commReplyAddress '
        'email=commReplyAddressCode phone=commType address=caseType contactChannel=relCaseId')


def customer_case(kind):
    """registerCustomerComplaintTN / registerServiceRequestTN: a case the customer opens; it is listed
    with the customer's cases afterwards."""
    def handler(p, h, out):
        if not p.get('details'):
            raise RpcError(INVALID_PARAMS, tr('Details missing'))
        c = {'caseId': 'K%d' % next(bank.ids), 'caseType': p.get('caseType') or kind, 'caseClass': kind, 'files': [],
                'customerId': bank.customer['id'], 'customerName': bank.customer['fullName'],
                'registeredById': bank.customer['id'], 'registeredByName': bank.customer['fullName'],
                'registrationDate': date(now()), 'state': 'Accepted', 'importance': p.get('importance'),
                'title': p.get('commReason') or kind, 'details': p['details'], 'arrangementNum': p.get('arrangementNum'),
                'relatedCaseId': p.get('relCaseId') or None}  # a reply to a case names it
        bank.cases.insert(0, c)
        return case_tn(c)
    return handler


rpc('submitComplaint', args=CASE)(customer_case('complaint'))
rpc('createServiceRequest', args=CASE)(customer_case('service-request'))


# -- communications: messages between the customer and the bank ------------------------------------
FOLDERS = [('CONTRACTS', 'client-folder', 'Contracts'), ('REPORTS', 'client-folder', 'Reports and confirmations'),
           ('PICTURES', 'client-folder', 'Transaction pictures')]


def communication(cid):
    for m in bank.messages:
        if m['communicationId'] == cid:
            return m
    raise RpcError(NOT_FOUND, 'Unknown message: %s' % cid)


@rpc('submitCorrespondence', args='subject=messageType body=data category=template arrangementId=toChannel '
                                  'language=fromChannel channel=priority date=expires')
def send_message(p, h, out):
    """initiateCommunicationTN: a notice the app has the bank send (an event such as changed credentials by
    push, a payment order by e-mail) through its channel; it is no message of the inbox."""
    if not p.get('data'):
        raise RpcError(INVALID_PARAMS, tr('Empty message'))
    return 'N%d' % next(bank.ids)


# a message's priority by name in the customer's language: the app shows it upper-cased and compares only "high"
PRIORITY_WORDS = {'normal': ('Normal', 'Uobičajen'), 'low': ('Low', 'Nizak')}


def message_tn(m):
    """A message of the inbox as the app reads it: its category a MessageCategory key (the app's words name it),
    its priority in words."""
    words = PRIORITY_WORDS.get(m['priority'])
    m = dict(m, message=dict(m['message'], title=tr(m['message']['title']),  # the bank's own texts in the app's language
                             body=dict(m['message']['body'], content=tr(m['message']['body']['content']))))
    return dict(m, priority=words[bank.customer['language'] == 'sr']) if words else m


@rpc('fetchCorrespondence', args='contactId=communicationId')
def fetch_correspondence(p, h, out):
    return message_tn(communication(p.get('communicationId')))


@rpc('fetchScheduledResults', args='startDate=startTime endDate=endTime clientId=contactMedium addressCodes=status '
                                   'sortCode=searchText statusFlag=customerNumber rawAddressValues=conversationType '
                                   'take=pageSize skip=pageNumber')
def communications(p, h, out):
    """queryCommunicationsTN: the virtual inbox, by status, conversation type, text and period."""
    text = (p.get('searchText') or '').lower()
    rows = [m for m in bank.messages
            if (not p.get('status') or m['status'] in p['status'])
            and (not p.get('conversationType') or m['conversationType'] in p['conversationType'])
            and (text in (m['message']['title'] or '').lower() or text in m['message']['body']['content'].lower())
            and (not p.get('startTime') or parse_date(m['dateCreated']) >= parse_date(p['startTime']))
            and (not p.get('endTime') or parse_date(m['dateCreated']) < parse_date(p['endTime']) + datetime.timedelta(days=1))]
    return page([message_tn(m) for m in rows], 'CorrespondenceCommunicationTN', p)


@rpc('fetchConfigValue', task='updateCommunicationStatusTN', args='group=communicationId key=status defaultValue=statusDesc')
def message_status(p, h, out):
    """A message is marked read, unread or archived."""
    m = communication(p.get('communicationId'))
    if not p.get('status'):
        raise RpcError(INVALID_PARAMS, 'Status missing')
    m['status'] = p['status']
    return m['status']


@rpc('logout', task='markAllAsReadTN')
def mark_all_read(p, h, out):
    for m in bank.messages:
        if m['status'] == MSG_PENDING:
            m['status'] = MSG_SENT
    return bank.command(MSG_SENT)


@rpc('fetchFolderList', args='sortedFolders=customerNumber')
def folders(p, h, out):
    """getFoldersTN: the folders of the customer's document repository."""
    return page([{'repositoryId': r, 'folderKind': k, 'folderName': tr(n)} for r, k, n in FOLDERS], 'FolderItemTN', p)


# -- uploads -----------------------------------------------------------------------------------------
@rpc('sendMessageWithAttachments', task='multipleFileUploadTN',
     args='subject=repositoryId body=folderKind folder=uploadContextName')
def upload_files(p, h, out):
    """Files uploaded into a repository (an order's folder, the customer's documents); each
    ContentManagementAttachmentTN gives a name and the file's content."""
    files = p.get('attachments') or []
    if not p.get('repositoryId') or not files:
        raise RpcError(INVALID_PARAMS, 'Repository and files required')
    ids = [bank.document('D%d' % next(bank.ids), f.get('attachmentName') or 'file', 'application/octet-stream',
                         f.get('attachmentContent') or '', p['repositoryId']) for f in files]
    return ','.join(ids)


@rpc('fetchUploadInstructions', args='request=name')
def upload_instructions(p, h, out):
    """uploadInstructionsTN: how a document of the kind (IdentityDocumentFrontSide, ...) is filed: its DMS type."""
    if not p.get('name'):
        raise RpcError(INVALID_PARAMS, 'Document kind required')
    return {'items-FileInstructionsItemTN': [{'id': 1, 'name': p['name'], 'formatType': 'image',
                                              'templateName': p['name'], 'dmsTypeId': 'DMS-' + p['name']}]}


@rpc('submitRequest', task='uploadFileTN',
     args='type=repositoryId subject=path body=blob arrangementId=typeId clientId=folderKind language=uploadContextName')
def upload_file(p, h, out):
    if not p.get('repositoryId') or not p.get('blob'):
        raise RpcError(INVALID_PARAMS, 'Repository and file required')
    name = (p.get('path') or '').rstrip('/').rsplit('/', 1)[-1] or 'file'
    return bank.document('D%d' % next(bank.ids), name, 'application/octet-stream', p['blob'], p['repositoryId'])


# -- documents -------------------------------------------------------------------------------------
def content_item_tn(doc_id):
    d = bank.documents[doc_id]
    return {'objectId': doc_id, 'name': d['name'], 'path': '/%s/%s' % (d['folder'], d['name']),
            'contentItemKind': 'document', 'createdOn': d['created'], 'changedOn': d['created'],
            'createdBy': bank.customer['fullName']}


@rpc('fetchDocument', args='documentId=transferId format=transferType')
def fetch_document(p, h, out):
    """getTransferPictureTN: the picture (or any document) kept under the id, base64."""
    doc = bank.documents.get(p.get('transferId'))
    if doc is None:
        raise RpcError(NOT_FOUND, 'Unknown document')
    return base64.b64encode(doc['data'].encode()).decode()


@rpc('fetchContentItemsByType')
def content_item(p, h, out):
    """A file by its path (as the folder lists it) or name, with its content (DownloadIntentService)."""
    for doc_id, d in bank.documents.items():
        if p.get('type') in (d['name'], content_item_tn(doc_id)['path']):
            return dict(content_item_tn(doc_id), mimeType=d['mime'], size=len(d['data']),
                        blob=base64.b64encode(d['data'].encode()).decode())
    raise RpcError(NOT_FOUND, 'Unknown file')


@rpc('fetchPricedResults', task='getFolderContentsTN',
     args='docBuilderCode=repositoryId startFrom=folderKind clientId=typeId code=path limit=pageSize page=pageNumber')
def folder_contents(p, h, out):
    """The documents of one folder of the customer's repository (FolderItemTN.repositoryId)."""
    return page([content_item_tn(i) for i, d in sorted(bank.documents.items()) if d['folder'] == p.get('repositoryId')],
                'ContentItemTN', p)


@rpc('fetchContentItemResults', task='getAllCustomerFilesTN',
     args='comparisonCode=repositoryId assetCode=folderKind startOffset=pageSize endOffset=pageNumber')
def customer_files(p, h, out):
    """All of the customer's documents (the repository is the customer's number)."""
    if p.get('repositoryId') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown repository: %s' % p.get('repositoryId'))
    return page([content_item_tn(i) for i in sorted(bank.documents)], 'ContentItemTN', p)


@rpc('fetchPairedResults', public=True, task='getCustomerAccountPreLoginTN',
     args='loginResponseTN=loginResponse productInfos=kinds productInfos2=balances myKey=pageSize myKey2=pageNumber')
def prelogin_accounts(p, h, out):
    """The balances a registered device shows before login (quick balance)."""
    if (p.get('loginResponse') or {}).get('customerId') != bank.customer['id'] or not bank.devices:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'No registered customer on this device')
    rows = [bank.account_tn(a) for a in bank.accounts.values() if not p.get('kinds') or account_kind(a) in p['kinds']]
    return page(rows, 'AccountTN', p)


@rpc('fetchServerDate', public=True)
def server_date(p, h, out):
    return date(now())


# -- TelenorExtended -------------------------------------------------------------------------------
CONFIG = {'instantPaymentsEnabled': 'true', 'minimumAppVersion': '1.0', 'DisableSettingPrimaryMobilePhone': 'false'}


@rpc('getConfigurationItem', public=True)
def configuration_item(p, h, out):
    key = p.get('keyForConfigSetting')
    if key not in CONFIG:
        raise RpcError(NOT_FOUND, 'Unknown configuration key: %s' % key)
    return {'key': key, 'value': CONFIG[key], 'type': 'boolean' if CONFIG[key] in ('true', 'false') else 'STRING'}


@rpc('getOfferDetailsTN', public=True, args='customerNumber=productCode clientCulture=customerNumber '
                                            'channelCode=clientCulture externalBundledOfferId=channelCode')
def offer_details(p, h, out):
    """A partner (telco) offer of the catalogue (OfferDetailsFragment); the customer's use and consent once
    logged in: its button accepts it, or, once in use, recalls the consent."""
    code = telco_product(p.get('productCode'))
    logged_in = h.get('sessionID') in bank.sessions
    used = logged_in and code in bank.customer['offersInUse']
    return {'offerId': sorted(TELCO_PRODUCTS).index(code) + 1, 'offerName': tr(TELCO_PRODUCTS[code]), 'inUse': used,
            'gdprApproved': logged_in and code in bank.customer['gdpr'],
            'offerDetailsText': tr('%s, offered with a telecom contract.') % tr(TELCO_PRODUCTS[code]),
            'button': {'buttonId': code, 'text': tr('Withdraw consent' if used else 'Accept offer'),
                       'color': '#FFFFFF', 'backgroundColor': '#1E88E5'},
            'actionFieldList': {'items-ActionFieldTN': [{'fieldId': 'documents', 'text': tr('Documents'),
                                                         'link': '%sproducts/%s' % (BASE_URL, code)}]}}


# -- Msgs, mCash -----------------------------------------------------------------------------------
@rpc('changeUserProps')
def change_user_props(p, h, out):
    for kv in p.get('addUpd') or []:
        bank.user_props[kv['key']] = kv['value']
    for kv in p.get('del') or []:
        bank.user_props.pop(kv['key'], None)
    return None


@rpc('submitActivation', task='pushNotificationHandleTN', args='targetId=pushHandle code=deviceId clientId=customerId')
def push_registration(p, h, out):
    """The push token Firebase handed the app, registered while a customer is known (MyFirebaseInstanceIdService):
    the bank holds it for the customer's device (the one the app names, else the request's); the answer says
    whether it is new to the bank or held already."""
    device = p.get('deviceId') or h.get('downloadID')
    held = bank.push_handles.get(device) == p.get('pushHandle')
    bank.push_handles[device] = p.get('pushHandle')
    return bank.command('UNCHANGED' if held else 'REGISTERED')


@rpc('isIPSActive', public=True)
def ips_active(p, h, out):
    return True


@rpc('isNonResident', public=True)
def non_resident(p, h, out):
    """Asked before login (PreloginFragment), for the customer id the activation stored."""
    if p.get('customerId') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer: %s' % p.get('customerId'))
    return bank.customer['nonResident']


@rpc('isMcashUserActive', public=True)
def mcash_user(p, h, out):
    return p.get('username') == bank.customer['username']


@rpc('isUserCaActive', public=True)
def ca_active(p, h, out):
    if p.get('customerId') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    return {'hasCA': True, 'message': 'Current account active'}


@rpc('submitStatusChange', task='mac_mTokenTraceDataTN', args='targetId=otp status=tokenLabel clientId=customerId')
def token_trace(p, h, out):
    """OTPActivity reports each OTP it shows: the code, the token's label and the customer."""
    bank.token_traces.append({'otp': p.get('otp'), 'token': p.get('tokenLabel'), 'customer': p.get('customerId'),
                              'shown': date(now())})
    return bank.command()


@rpc('generateTransactionAuthenticationCodeTN')
def auth_code(p, h, out):
    # MCashBarcodeFragment shows valid_to as it comes: a day and time in Belgrade, as FormatHelper writes them
    return {'mac_value': int(uuid.uuid4().int % 10 ** 8),
            'valid_to': (now() + datetime.timedelta(minutes=5)).astimezone(BANK_TZ).strftime('%d.%m.%Y %H:%M:%S')}


# -- token service: MTS, Session, Download ---------------------------------------------------------
# The protocol that the app's token code (token/activation, oath/token, tokenclient) runs:
#  Download/download: the first 8 characters of the mToken activation code name the download; the
#    answer names the device (Custom.TokenAppId), which the app sends as downloadID from then on.
#  Session/setup: initData is RSA/PKCS#1 v1.5 over OrderedEncoder [downloadID, nonce], under the key
#    whose public half the app holds in its tokenId (modulus, hex) and tokenPublicKey (exponent)
#    strings. A device with an active token also sends the token's login OTP (otp header).
#  check1: AES-ECB(SHA-1(rest of the activation code)[0:16], K0 | K1), both random.
#  check2: the device sends AES-ECB(K0, device key | K1); the device key seals the token's secrets
#    in the answer (AesTokenDfe7, one typed item per value TokenSerializer reads) with a challenge.
#  activateToken: the response header holds the token's OCRA answer to that challenge.
OCRA_SUITE = 'OCRA-1:HOTP-SHA1-6:QN08'
LOGIN, CHALLENGE_RESPONSE, MAC = 1, 2, 3   # the slots' authentication types (OathToken)
OTP_WINDOW = 20       # login OTPs the device may have made without sending them
TOKEN_TRIES = 3       # wrong OTPs in a row before the token is locked
ACCOUNT_LOCKED = 100000002  # ErrorCodes.isAccountLocked

# The stand-in's own RSA key for Session/setup (made for this stand-in).
RSA_P = int('c034151f84cd81ead2a4a9439ce1814f9f66311408af16043373ed6746282d2993d8d44dec3064af2f79693dd0f09092f4474f86321749def17641dba2a51f878f119fd7000faa295d3e3b5a34944783581ff610e0e8af33a51dd4c4674d6c242919a199b9980a2c46db073b9a81f0bad33a285cad1ea19ae213ae5b521b49f5', 16)
RSA_Q = int('f0cafd122aa836f1c7fcdedcaea5f1b51b5324e2d14155d65c29b52032b467ca459c2620924a64fe981cc8ecca245b2ce6bd5329aa0efed257e56bce1fd951df3957f005deb293be9779028604fa5ebbfeb140602fd322b3e81b97745412e362d522867362f1a92a4e8e577274b2ed90a86dca74a87cada0dbdc6518d1869d3f', 16)
RSA_N = RSA_P * RSA_Q
RSA_D = pow(0x10001, -1, (RSA_P - 1) * (RSA_Q - 1))


def _xtime(a):
    return ((a << 1) ^ 0x11b) if a & 0x80 else a << 1


def _gmul(a, b):
    r = 0
    while b:
        if b & 1:
            r ^= a
        a, b = _xtime(a), b >> 1
    return r


def _sbox():
    box = []
    for x in range(256):
        inv = 1 if x else 0
        for _ in range(254 if x else 0):  # x^254 is the inverse in GF(2^8)
            inv = _gmul(inv, x)
        s = inv
        for k in range(1, 5):
            s ^= ((inv << k) | (inv >> (8 - k))) & 0xff
        box.append(s ^ 0x63)
    return box


SBOX = _sbox()
INV_SBOX = [SBOX.index(i) for i in range(256)]
MUL = {k: [_gmul(x, k) for x in range(256)] for k in (1, 2, 3, 9, 11, 13, 14)}
SHIFT = [(i % 4) + 4 * ((i // 4 + i % 4) % 4) for i in range(16)]
UNSHIFT = [(i % 4) + 4 * ((i // 4 - i % 4) % 4) for i in range(16)]


def aes_keys(key):
    """FIPS-197 key expansion: the round keys, 16 bytes each."""
    nk = len(key) // 4
    w = [list(key[4 * i:4 * i + 4]) for i in range(nk)]
    rcon = 1
    for i in range(nk, 4 * (nk + 7)):
        t = list(w[i - 1])
        if i % nk == 0:
            t = [SBOX[b] for b in t[1:] + t[:1]]
            t[0] ^= rcon
            rcon = _xtime(rcon)
        elif nk > 6 and i % nk == 4:
            t = [SBOX[b] for b in t]
        w.append([a ^ b for a, b in zip(w[i - nk], t)])
    return [sum(w[4 * r:4 * r + 4], []) for r in range(nk + 7)]


def _mix(s, row):
    rows = [row[-i:] + row[:-i] for i in range(4)]  # the circulant matrix of MixColumns
    out = []
    for c in range(0, 16, 4):
        out += [MUL[m[0]][s[c]] ^ MUL[m[1]][s[c + 1]] ^ MUL[m[2]][s[c + 2]] ^ MUL[m[3]][s[c + 3]] for m in rows]
    return out


def aes_ecb(key, data, decrypt=False):
    """AES/ECB/NoPadding, as the app's CryptoUtils.encryptAes/decryptAes."""
    if len(data) % 16 or not data:
        raise RpcError(INVALID_PARAMS, 'Data is not whole AES blocks')
    rk = aes_keys(key)
    last = len(rk) - 1
    out = bytearray()
    for b in range(0, len(data), 16):
        s = [x ^ k for x, k in zip(data[b:b + 16], rk[last if decrypt else 0])]
        for r in range(1, last + 1):
            if decrypt:
                s = [INV_SBOX[s[i]] for i in UNSHIFT]
                s = [x ^ k for x, k in zip(s, rk[last - r])]
                if r < last:
                    s = _mix(s, [14, 11, 13, 9])
            else:
                s = [SBOX[s[i]] for i in SHIFT]
                if r < last:
                    s = _mix(s, [2, 3, 1, 1])
                s = [x ^ k for x, k in zip(s, rk[r])]
        out += bytes(s)
    return bytes(out)


def rsa_decrypt(data):
    """RSA/ECB/PKCS1Padding with the stand-in's private key."""
    size = (RSA_N.bit_length() + 7) // 8
    m = pow(int.from_bytes(bytes(data), 'big'), RSA_D, RSA_N).to_bytes(size, 'big')
    if len(data) != size or m[:2] != b'\x00\x02' or 0 not in m[10:]:
        raise RpcError(INVALID_PARAMS, 'initData is not encrypted with the bank key')
    return m[m.index(0, 10) + 1:]


def decode_ordered(data, pos=0):
    """One value of the app's OrderedEncoder (tag, BER length, value); returns it and the end."""
    tag, n = data[pos], data[pos + 1]
    pos += 2
    if n & 0x80:
        n, pos = int.from_bytes(data[pos:pos + (n & 0x7f)], 'big'), pos + (n & 0x7f)
    raw, end = data[pos:pos + n], pos + n
    if tag == 0x30:
        items, p = [], 0
        while p < len(raw):
            item, p = decode_ordered(raw, p)
            items.append(item)
        return items, end
    if tag == 4:  # text; encode(..., true) adds one space after it
        return raw.decode('utf-8')[:-1], end
    if tag in (2, 0x51):
        return int(raw), end
    if tag == 0x53:
        return float(raw), end
    return None if tag == 5 else raw == b'\x01' if tag == 0x50 else raw, end


def hotp(secret, counter, digits=6):
    """RFC 4226, as HotpGenerator (dynamic truncation, no check digit)."""
    h = hmac.new(secret, counter.to_bytes(8, 'big'), hashlib.sha1).digest()
    off = h[-1] & 15
    return '%0*d' % (digits, (int.from_bytes(h[off:off + 4], 'big') & 0x7fffffff) % 10 ** digits)


def ocra(secret, question, digits=6):
    """OcraCalculator for OCRA_SUITE: suite, 0, the question's characters in 128 bytes."""
    msg = OCRA_SUITE.encode() + b'\x00' + question.encode().ljust(128, b'\x00')
    h = hmac.new(secret, msg, hashlib.sha1).digest()
    off = h[-1] & 15
    return '%0*d' % (digits, (int.from_bytes(h[off:off + 4], 'big') & 0x7fffffff) % 10 ** digits)


def hex_bytes(data):
    return ['%02x' % b for b in data]


def raw_bytes(values):
    try:
        return bytes(int(v, 16) & 0xff for v in values or [])
    except (TypeError, ValueError):
        raise RpcError(INVALID_PARAMS, 'Bytes must be hex strings')


def numeric_challenge():
    return '%08d' % (uuid.uuid4().int % 10 ** 8)


def item(kind, value):
    """A TokenDataItem as TokenJsonClient.parseResponse reads it: a type tag and UTF-8 text."""
    text = base64.b64encode(value).decode() if kind == 'ba' else str(value).lower() if kind == 'b' else str(value)
    return {'type': kind, 'data': hex_bytes(text.encode())}


def sealed_token(device_key, secrets):
    """The token as check2 sends it: TokenSerializer's values, each slot's secret and slot key
    AES-sealed under the device key (AesTokenDfe7.validatePin opens them, cut to fixedLength)."""
    # the label is the token's issue time in milliseconds (MCashBarcodeFragment shows it as a date)
    items = [item('i', 1), item('s', str(int(time.time() * 1000))), item('i', len(secrets))]
    for auth_type in sorted(secrets):
        secret = secrets[auth_type]
        padded = secret + os.urandom(16 - len(secret) % 16)
        items += [item('i', 12), item('i', auth_type), item('b', False), item('s', 'HOTP' if auth_type == LOGIN else 'OCRA'),
                  item('i', 4), item('i', 6), item('l', 0), item('s', OCRA_SUITE),
                  item('ba', aes_ecb(device_key, padded)), item('i', len(secret)), item('i', -1),
                  item('ba', aes_ecb(device_key, os.urandom(16))), item('ba', os.urandom(16))]
    return items


def activation(h):
    """The activation under way for this request's device and session (Session/setup made it)."""
    act = bank.activations.get(h.get('sessionID'))
    if act is None or act['device'] != h.get('downloadID'):
        raise RpcError(INVALID_SESSION, 'No token activation session')
    return act


def token_failure(token, message):
    token['failures'] += 1
    if token['failures'] >= TOKEN_TRIES:
        token['locked'] = True
        raise RpcError(ACCOUNT_LOCKED, tr('Token locked after %d wrong PINs') % TOKEN_TRIES)
    left = TOKEN_TRIES - token['failures']
    raise RpcError(WRONG_CREDENTIALS, tr('%s, %d attempt left' if left == 1 else '%s, %d attempts left') % (tr(message), left))


def check_otp(token, otp):
    """A login OTP of the token's HOTP slot, at its counter or a few ahead (RFC 4226 look-ahead)."""
    if token['locked']:
        raise RpcError(ACCOUNT_LOCKED, tr('Token locked after %d wrong PINs') % TOKEN_TRIES)
    for c in range(token['counter'], token['counter'] + OTP_WINDOW):
        if otp and hmac.compare_digest(hotp(token['secrets'][LOGIN], c), otp):
            token['counter'], token['failures'] = c + 1, 0
            return
    token_failure(token, 'Wrong PIN')


def check_response(token, challenge, response):
    """The token's challenge-response (OCRA) answer to a challenge the bank issued."""
    if not challenge or not response or not hmac.compare_digest(
            ocra(token['secrets'][CHALLENGE_RESPONSE], challenge), response):
        token_failure(token, 'Wrong token response')
    token['failures'] = 0


@rpc('updateDetails')
def add_new_device(p, h, out):
    """addNewDeviceTN (CreateYourPinFragment): the customer's e-mail, then the new device's name."""
    if h['@task'] != 'addNewDeviceTN':
        raise RpcError(METHOD_NOT_FOUND, 'Not served for %s' % h['@task'])
    if not p.get('value'):
        raise RpcError(INVALID_PARAMS, tr('Device name missing'))
    bank.customer['newDevice'] = p['value']
    return None


@rpc('resolveText')
def service_activation(p, h, out):
    """createServiceActivationTN: the mToken activation code for the device just added."""
    if h['@task'] != 'createServiceActivationTN':
        raise RpcError(METHOD_NOT_FOUND, 'Not served for %s' % h['@task'])
    if bank.registrations and not bank.customer.get('newDevice'):  # a new user names the device in this call
        bank.customer['newDevice'] = p.get('clientId')
    if not bank.customer.get('newDevice'):
        raise RpcError(DEVICE_NOT_ACTIVATED, tr('Add the device first'))
    return bank.customer['tokenActivationCode']


def download_id(p):
    """The download a Download/download request names (its path's last but one part, after 32 characters)."""
    parts = (p.get('id') or '').rstrip('/').split('/')
    return None if len(parts) < 2 else parts[-2][32:] if len(parts[-2]) > 32 else parts[-2]


@rpc('download', public=True)
def download(p, h, out):
    if download_id(p) is None:
        raise RpcError(NOT_FOUND, 'Unknown download id')
    app_id = uuid.uuid5(uuid.NAMESPACE_OID, download_id(p)).hex
    bank.downloads[app_id] = download_id(p)  # the device is named after its app id from now on
    text = 'Custom.TokenAppId=%s\n' % app_id
    return {'contentType': 'text/plain', 'data': hex_bytes(text.encode())}


@rpc('setup', public=True)
def session_setup(p, h, out):
    """A session for a known device. With an OTP it is the login of the device's active token; a
    device without one that came through Download (or activates its token again) gets a session
    for the token service only."""
    device = h.get('downloadID')
    token = bank.tokens.get(device)
    if device not in bank.devices and device not in bank.downloads:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'Device not activated')
    init = raw_bytes(p.get('initData'))
    if init or token:
        values = decode_ordered(rsa_decrypt(init))[0] if init else None
        if not isinstance(values, list) or values[0] != device:
            raise RpcError(INVALID_PARAMS, 'initData does not name this device')
    sid = bank.new_session()
    if token and h.get('otp') is not None:
        check_otp(token, h.get('otp'))
        bank.token_sessions[sid] = device
    elif token or device not in bank.devices:
        del bank.sessions[sid]
        bank.activations[sid] = {'device': device}
    return {'sessionID': sid, 'sessionKey': hex_bytes(os.urandom(16))}


@rpc('check1', public=True)
def check1(p, h, out):
    act = activation(h)
    code = bank.customer['tokenActivationCode']
    if bank.downloads.get(act['device']) != code[:8]:
        raise RpcError(WRONG_CREDENTIALS, 'Unknown activation code')
    act['keys'] = os.urandom(32)
    return hex_bytes(aes_ecb(hashlib.sha1(code[8:].encode('latin-1')).digest()[:16], act['keys']))


@rpc('check2', public=True)
def check2(p, h, out):
    act = activation(h)
    data = raw_bytes(p.get('clientData'))
    if 'keys' not in act or len(data) != 32:
        raise RpcError(INVALID_PARAMS, 'Missing token data')
    plain = aes_ecb(act['keys'][:16], data, decrypt=True)
    if not hmac.compare_digest(plain[16:], act['keys'][16:]):
        raise RpcError(WRONG_CREDENTIALS, 'Wrong activation code')
    secrets = {t: os.urandom(20) for t in (LOGIN, CHALLENGE_RESPONSE, MAC)}
    act['token'] = {'secrets': secrets, 'counter': 0, 'failures': 0, 'locked': False, 'active': False}
    act['challenge'] = out['challenge'] = numeric_challenge()
    return sealed_token(plain[:16], secrets)


@rpc('activateToken', public=True)
def activate_token(p, h, out):
    act = activation(h)
    if 'token' not in act:
        raise RpcError(INVALID_PARAMS, 'No token issued')
    check_response(act['token'], act.pop('challenge', None), h.get('response'))
    act['token']['active'] = True
    bank.tokens[act['device']] = act['token']
    bank.devices[act['device']] = bank.customer['id']
    bank.device_info[act['device']] = {'status': 'activated', 'nickName': bank.customer.get('newDevice') or 'Phone',
                                       'activationDate': date(now())}  # active again, named as the user named it
    bank.activations.pop(h.get('sessionID'), None)
    return None


@rpc('getChallenge', public=True)
def get_challenge(p, h, out):
    bank.challenges[h.get('sessionID')] = out['challenge'] = numeric_challenge()
    return None


@rpc('preparePinChange', public=True)
def prepare_pin_change(p, h, out):
    """PIN change (PinChangeHelper): after an OTP login, the token answers the bank's challenge."""
    bank.check_session(h)
    token = bank.tokens.get(bank.token_sessions.get(h.get('sessionID')))
    if token is None:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'No token on this device')
    check_response(token, bank.challenges.pop(h.get('sessionID'), None), h.get('response'))
    return None


# -- HTTP ------------------------------------------------------------------------------------------
# -- mandates, authorized persons, product applications, notification preferences -------------------
def own_authorizations(customer, arrangement=None):
    """The authorizations on the customer's accounts, on one account when it is named."""
    if customer and customer != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    if arrangement:
        arrangement = bank.account(arrangement)['number']
    return [a for a in bank.authorizations if not arrangement or a['arrangementNumber'] == arrangement]


def owner_fields(a):
    acc = bank.accounts[a['arrangementNumber']]
    return {'registrationNumber': a['registrationNumber'], 'registrationStatus': a['status'],
            'arrangementNumber': a['arrangementNumber'], 'authorizationKind': a['authorizationKind'],
            'effectivePeriodStartDate': a['start'], 'arrangementOwnerName': bank.customer['fullName'],
            'arrangementOwnerNumber': bank.customer['id']}, acc


@rpc('getMandates', args='requestCode=arrangementNumber')
def mandates(p, h, out):
    items = []
    if p.get('arrangementNumber'):  # on one account: first the customer's own mandate as its owner (the app saves its name under it)
        acc = bank.account(p['arrangementNumber'])
        items.append({'registrationNumber': 'M' + acc['number'], 'registrationStatus': 'ACTIVE', 'arrangementNumber': acc['number'],
                      'authorizationKind': 'MandateForOwner', 'effectivePeriodStartDate': acc['opened'],
                      'arrangementOwnerName': bank.customer['fullName'], 'arrangementOwnerNumber': bank.customer['id'],
                      'nickname': bank.customer['fullName'], 'customerNumber': bank.customer['id']})
    for a in own_authorizations(None, p.get('arrangementNumber')):
        tn, acc = owner_fields(a)
        tn.update(nickname=a['personName'], customerNumber=a['personNumber'])  # the name the customer gives it
        items.append(tn)
    return {'items-MandateTN': items}


@rpc('fetchReducedByType', task='getAuthorizedPersonsTN', args='criterionValue=customerNumber '
     'criterionValue2=arrangementNumber myKey=pageSize myKey2=pageNumber')
def authorized_persons(p, h, out):
    items = []
    for a in own_authorizations(p.get('customerNumber'), p.get('arrangementNumber')):
        tn, _ = owner_fields(a)
        tn.update(authorizedPersonName=a['personName'], authorizedPersonNumber=a['personNumber'])
        items.append(tn)
    return page(items, 'AuthorizedPersonTN', p)


@rpc('fetchListPair', task='smap_getAuthorizedPersonNamesTN', args='name=customerNumber itemCode=accountNumber')
def authorized_person_names(p, h, out):
    return sorted({a['personName'] for a in own_authorizations(p.get('customerNumber'), p.get('accountNumber'))})


@rpc('fetchMandateRequests', task='getMandateRequestsTN', args='p2pProxyValue=customerNumber '
     'p2pProxyColumn=arrangementNumber cBool=status metadata=pageSize metaDataValue=pageNumber')
def mandate_requests(p, h, out):
    own_authorizations(p.get('customerNumber'))
    rows = [r for r in bank.mandate_requests
            if (not p.get('arrangementNumber') or r['arrangementNumber'] == p['arrangementNumber'])
            and (not p.get('status') or r['processingStatusName'].lower() == p['status'].lower())]
    return {'items-MandateRequestTN': page(rows, 'MandateRequestTN', p)['items-MandateRequestTN']}


@rpc('fetchProductApplications', task='customerProductApplication', args='productCode=customerNumber '
     'status=productNumber offset=pageSize limit=pageNumber')
def product_applications(p, h, out):
    own_authorizations(p.get('customerNumber'))
    # what the stand-in keeps for itself (whether it may still be cancelled or changed, its currency) stays out:
    # ProductApplicationTN has no such fields
    rows = [dict({k: v for k, v in a.items() if k not in ('cancellable', 'editable', 'currencyCode')},
                 productName=tr(a['productName']), productFamilyName=tr(a['productFamilyName'])) for a in bank.applications
            if not p.get('productNumber') or a['productNumber'] == p['productNumber']]
    return {'items-ProductApplicationTN': page(rows, 'ProductApplicationTN', p)['items-ProductApplicationTN']}


@rpc('fetchNotificationPreferences', task='getNotificationPreferencesTN',
     args='attribute=customerNumber attribute1=preferenceCustomerNumber propertyName=preferenceUserNumber')
def fetch_notification_preferences(p, h, out):
    """What changeNotificationPreferencesTN stored."""
    own_authorizations(p.get('customerNumber'))
    stored = bank.customer.get('notifications') or [  # before any change: every group, every channel off
        {'serviceGroupName': g, 'serviceGroupNumber': g, 'threshold': money(0),
         'channels': [{'channelNumber': c, 'isEnabled': False, 'defaultValue': False} for c in NOTIFICATION_CHANNELS]}
        for g in NOTIFICATION_GROUPS]
    return {'customerNumber': bank.customer['id'], 'preferenceCustomerNumber': p.get('preferenceCustomerNumber'),
            'preferenceUserNumber': p.get('preferenceUserNumber'),
            'servicePreferences-NotificationPreferenceTN': [
                {k.split('-')[0] + ('-NotificationPreferenceChannelTN' if k.startswith('channels') else ''): v
                 for k, v in pref.items()} for pref in stored]}


NOTIFICATION_GROUPS = ('bank-offers', 'bank-products', 'incoming-transactions', 'outgoing-transactions',
                       'declined-transactions', 'device-and-channel-management')
NOTIFICATION_CHANNELS = ('sms', 'email', 'push')


# -- one-time codes by SMS (the "SMS" lands in the inbox) and card payment settings ---------------------
OTP_SMS = 'Your verification code is %s'


def send_otp(key):
    """A fresh 6-digit code for the key (a phone number or an SxS method), sent as an SMS would be."""
    code = '%06d' % (uuid.uuid4().int % 10 ** 6)
    bank.otps[key] = code
    bank.post(tr('Verification code'), tr(OTP_SMS) % code, MSG_PENDING, 'system-notifications')
    return code


def use_otp(key, code):
    if not code or bank.otps.get(key) != code:
        raise RpcError(WRONG_CREDENTIALS, tr('Wrong verification code'))
    del bank.otps[key]
    for m in bank.messages:  # the SMS of a used code goes to the archive
        if m['message']['body']['content'] in (OTP_SMS % code, SR[OTP_SMS] % code):
            m['status'] = MSG_ARCHIVED


def msisdn_key(msisdn):
    digits = ''.join(ch for ch in msisdn or '' if ch.isdigit())
    return '+381' + (digits[3:] if digits.startswith('381') else digits[1:] if digits.startswith('0') else digits)


@rpc('fetchValueForKey', task='generateSxsChallengeTN', args='group=authenticationMethod key=userData')
def sxs_challenge(p, h, out):
    """A code to the customer's own phone for the authentication method (sms-otp)."""
    if not p.get('authenticationMethod'):
        raise RpcError(INVALID_PARAMS, 'Authentication method required')
    send_otp('sxs:' + p['authenticationMethod'])
    return 'SXS%d' % next(bank.ids)


@rpc('fetchValueForKey', task='validateSxsResponseTN', args='group=authenticationMethod key=clientResponse')
def sxs_response(p, h, out):
    use_otp('sxs:%s' % p.get('authenticationMethod'), p.get('clientResponse'))
    return bank.customer['msisdn']


@rpc('fetchConfigValue', public=True, task='validateOTPTN', args='group=msisdn key=otp defaultValue=userId')
def validate_otp(p, h, out):
    """The code that MSISDN validation or the activation login sent to the number."""
    try:
        use_otp(msisdn_key(p.get('msisdn')), p.get('otp'))
    except RpcError as e:
        raise RpcError(WRONG_OTP, e.message)
    return msisdn_key(p.get('msisdn'))


@rpc('calculateExchangeAmount', task='changeCardPaymentAmountTN', args='sourceCurrency=accountNumber '
     'sourceAmount=minimalDesiredPayment targetCurrency=currency targetAmount=revolvingPercent')
def card_payment_amount(p, h, out):
    """The monthly repayment of a card account: a minimal amount in its currency and a revolving share."""
    acc = bank.account(p.get('accountNumber'))
    amount, percent = num(p.get('minimalDesiredPayment')), num(p.get('revolvingPercent'))
    if amount is None or amount <= 0:
        raise RpcError(INVALID_PARAMS, tr('Enter a monthly repayment above 0'))
    if (p.get('currency') or acc['currency']) != acc['currency']:
        raise RpcError(INVALID_PARAMS, tr('Invalid repayment amount'))
    if percent is not None and not 0 <= percent <= 100:
        raise RpcError(INVALID_PARAMS, tr('Invalid revolving percent'))
    bank.card_payments.setdefault(acc['number'], {}).update(amount=amount, percent=percent)
    return bank.command()['id']


@rpc('formatBillDescription', task='changeCardPaymentDayTN', args='m=accountNumber label=paymentDay')
def card_payment_day(p, h, out):
    acc = bank.account(p.get('accountNumber'))
    day = str(p.get('paymentDay') or '')
    if not day.isdigit() or not 1 <= int(day) <= 28:
        raise RpcError(INVALID_PARAMS, tr('Invalid payment day: %s') % day)
    bank.card_payments.setdefault(acc['number'], {})['day'] = int(day)
    return bank.command()['id']


# -- product change (amendment) requests ------------------------------------------------------------------
@rpc('submitActionRequest', task='submitNewMandateRequestNewTN',
     args='targetId=newProductCode action=arrangementNumber clientId=campaignCode')
def product_change(p, h, out):
    """A request to move an account to another product; the bank works it off later."""
    acc = bank.account(p.get('arrangementNumber'))
    name = product(p.get('newProductCode'))[2]
    result = bank.command(APP_ACTIVE)
    bank.amendments.insert(0, {
        'workitemNumber': result['id'], 'kind': APP_TARIFF_CHANGE, 'status': APP_ACTIVE,
        'creationDate': date(now()), 'lastModificationDate': date(now()), 'arrangementNumber': acc['number'],
        'customerName': bank.customer['fullName'], 'customerNumber': bank.customer['id'],
        'previousProductName': acc['description'], 'productNumber': p['newProductCode'], 'productName': name})
    return result


@rpc('fetchDepositAmendmentRequests', task='getAmendmentRequestsTN',
     args='arrangementId=customerNumber status=productNumber offset=pageSize limit=pageNumber')
def amendment_requests(p, h, out):
    own_authorizations(p.get('customerNumber'))
    rows = [dict(r, productName=tr(r['productName']), previousProductName=tr(r['previousProductName'])) for r in bank.amendments
            if not p.get('productNumber') or r['productNumber'] == p['productNumber']]
    return {'items-DepositAmendmentRequestTN': page(rows, 'DepositAmendmentRequestTN', p)['items-DepositAmendmentRequestTN']}


@rpc('cancelRequest', task='cancelAmandmentRequestTN', args='reason=workitemNumber')
def cancel_amendment(p, h, out):
    for r in bank.amendments:
        if r['workitemNumber'] == p.get('workitemNumber'):
            if r['status'] != APP_ACTIVE:
                raise RpcError(INVALID_PARAMS, 'The request is %s' % r['status'])
            r.update(status=APP_CANCELED, lastModificationDate=date(now()))
            return bank.command(APP_CANCELED)
    raise RpcError(NOT_FOUND, 'Unknown request: %s' % p.get('workitemNumber'))


# -- bill me later: paying a card purchase off in installments ----------------------------------------------
BML_FEE_FREE = 3  # up to this many installments cost no fee
BML_FEE = 0.01  # else this share of the amount


def bml_purchase(tid, account=None):
    """A card purchase that can still be split into installments."""
    acc, t = bank.transaction(tid)
    if not t.get('relatedCard') or t['direction'] != 'debit' or tid in bank.bml or (account and acc['number'] != account):
        raise RpcError(INVALID_PARAMS, tr('Transaction %s cannot be paid in installments') % tid)
    return acc, t


def bml_installments(t):
    return max(2, min(24, int(num(t['amount']['amount']) // 1000)))


@rpc('fetchTransactionsDetailedNew', task='getBMLTransactionsTN', args='code=searchParam appCode=searchType '
     'pageIndex=amountFrom pageSize=amountTo startTimestamp=dateFrom endTimestamp=dateTo counterpartyId=fromAccount '
     'transactionRestrictions=description transactionConfirmed=pageSize bookedIndicator=pageNumber')
def bml_transactions(p, h, out):
    """The card purchases of an account (the first card account without one) not yet split."""
    acc = bank.account(p.get('fromAccount') or bank.cards[0]['relatedAccountNumber'])
    rows = [t for t in filtered(acc['transactions'], {k: p.get(k) for k in
                                                     ('description', 'amountFrom', 'amountTo', 'dateFrom', 'dateTo')})
            if t.get('relatedCard') and t['direction'] == 'debit' and t['transactionIdentification'] not in bank.bml]
    return {'accountNumber': acc['number'], 'aggregateBalances': bank.account_tn(acc)['balances'],
            'transactions': page(rows, 'TransactionTN', p)}


@rpc('getRefinancingInstallmentDetails', task='getBillMeLaterRefinansingInstallmentsTN',
     args='opisName=transactionId currency=amount clientId=status')
def bml_offer(p, h, out):
    """How many installments the purchase allows, and the fee beyond the fee-free ones. A transaction
    that can't be split is refused with the bank's service error (1501), which the offer screen shows
    (BillMeLaterActivity.handleError, ErrorCodes.isServerError)."""
    try:
        _, t = bml_purchase(p.get('transactionId'))
    except RpcError as e:
        raise RpcError(1501, e.message)
    return {'installments': bml_installments(t), 'specialPricingInstallments': BML_FEE_FREE,
            'specialPricingFee': money(cents(num(t['amount']['amount']) * BML_FEE))}


def bml_check(p):
    acc, t = bml_purchase(p.get('transactionId'), p.get('accountNumber'))
    count = p.get('installments')
    if not isinstance(count, int) or not 2 <= count <= bml_installments(t):
        raise RpcError(INVALID_PARAMS, tr('Invalid number of installments: %s') % count)
    return acc, t, count


@rpc('updatePreference', task='validateBillMeLaterCustomerOrderTN', args='category=transactionId '
     'key=transactionStatus value=transactionType channel=accountNumber priority=installments')
def bml_validate(p, h, out):
    bml_check(p)
    return None


@rpc('submitSimpleRequest', task='executeBillMeLaterCustomerOrderTN', args='type=transactionId '
     'message=transactionStatus clientId=transactionType amount=installments dueDate=accountNumber')
def bml_execute(p, h, out):
    acc, t, count = bml_check(p)
    amount = num(t['amount']['amount'])
    fee = cents(amount * BML_FEE) if count > BML_FEE_FREE else 0.0
    bank.bml[t['transactionIdentification']] = {'account': acc['number'], 'installments': count,
                                                'installment': cents((amount + fee) / count), 'fee': fee}
    # the credit card account pays the purchase (and the fee): the purchase's account gets its amount back
    facility = next(a for a in bank.accounts.values() if a['kind'] == 'credit-facility')
    what = tr('Bill me later: %s in %d installments') % (t['purposeDescription'], count)
    bank.book(acc['number'], amount, what, bank.customer['fullName'], facility['number'])
    bank.book(facility['number'], -(amount + fee), what, bank.customer['fullName'], acc['number'], kind='pmnt-icdt-book')
    return bank.command()


# -- accepting what the bank offers: an application's amount, a limit modification -------------------------
@rpc('submitAmountChange', task='acceptOfferRequestTN', args='arrangementId=productType type=workitemNumber amount=amount')
def accept_application_amount(p, h, out):
    """The customer accepts a product application at an amount in its currency."""
    for a in bank.applications:
        if a['workitemNumber'] == p.get('workitemNumber'):
            amount = amount_of(p.get('amount'))
            if a['status'] not in (APP_IN_APPROVAL, APP_APPROVED):
                raise RpcError(INVALID_PARAMS, 'The application is %s' % a['status'])
            if not amount or amount <= 0 or (p['amount'].get('code') or a['currencyCode']) != a['currencyCode']:
                raise RpcError(INVALID_PARAMS, tr('Invalid amount'))
            a.update(status=APP_ACCEPTED, lastModificationDate=date(now()),
                     comments='Accepted amount %s %s' % (money(amount), a['currencyCode']))
            return bank.command(APP_ACCEPTED)
    raise RpcError(NOT_FOUND, 'Unknown application: %s' % p.get('workitemNumber'))


def modification(number):
    for m in bank.modifications:
        if m['workItemNumber'] == number:
            return m
    raise RpcError(NOT_FOUND, 'Unknown request: %s' % number)


@rpc('fetchModificationRequest', task='getModificationRequestTN', args='requestId=workitemNumber')
def fetch_modification(p, h, out):
    return modification(p.get('workitemNumber'))


@rpc('changeLimit', task='acceptLimitModificationRequestMobileTN', args='arrangementId=requestId amount=amount')
def accept_limit_modification(p, h, out):
    """Accepts the offered limit, or a lower one in its currency, before the offer expires."""
    m = modification(p.get('requestId'))
    amount = amount_of(p.get('amount'))
    if m['status'] != 'OFFERED' or parse_date(m['expirationDate']) < now():
        raise RpcError(INVALID_PARAMS, tr('The offer is no longer open'))
    if (not amount or amount <= 0 or amount > num(m['newAmount']['amount'])
            or (p['amount'].get('code') or m['newAmount']['code']) != m['newAmount']['code']):
        raise RpcError(INVALID_PARAMS, tr('Invalid limit'))
    m.update(status='ACCEPTED', newAmount={'code': m['newAmount']['code'], 'amount': money(amount)})
    return bank.command('ACCEPTED')


# -- cancelling an application, registering a phone number ----------------------------------------------------
@rpc('acknowledgeRequest', task='cancelCustomerOrderRequestTN',
     args='id=productType packTypeCode=workItemNumber order=reason currency=customerId')
def cancel_application(p, h, out):
    for a in bank.applications:
        if a['workitemNumber'] == p.get('workItemNumber'):
            if not a.get('cancellable') or a['status'] in (APP_CANCELED, APP_ACCEPTED):
                raise RpcError(INVALID_PARAMS, tr('The application can no longer be cancelled'))
            a.update(status=APP_CANCELED, cancellable=False, lastModificationDate=date(now()), comments=p.get('reason'))
            return bank.command(APP_CANCELED)
    raise RpcError(NOT_FOUND, 'Unknown application: %s' % p.get('workItemNumber'))


@rpc('scheduleTransfer', task='registerTelecommunicationNumberTN', args='userId=id amount=contactId '
     'senderAccountName=partyId receiverAccountNumber=usage hideAccount=primary counterpartyName=kind '
     'counterpartyAddress=number effectiveDate=endDate')
def register_phone(p, h, out):
    """A phone number of the customer: a new primary mobile replaces the old one; others are added, changed
    (by their contact id, as fetchIndividual numbers them) or ended (an end date in the past)."""
    c = bank.customer
    if p.get('partyId') not in (None, c['id']):
        raise RpcError(NOT_FOUND, 'Unknown customer: %s' % p.get('partyId'))
    kind = p.get('kind') or 'mobile-phone'
    number = msisdn_key(p.get('number')) if kind == 'mobile-phone' else (p.get('number') or '')
    if len(number) < 6:
        raise RpcError(INVALID_PARAMS, tr('Invalid phone number: %s') % p.get('number'))
    phones = c.setdefault('phones', [])
    index = (p.get('contactId') or 0) - 3  # fetchIndividual numbers e-mail 1, primary mobile 2, then these
    ended = p.get('endDate') and parse_date(p['endDate']) <= now()
    if p.get('primary') and kind == 'mobile-phone' and not ended:
        c['msisdn'] = number
    elif 0 <= index < len(phones):
        if ended:
            del phones[index]
        else:
            phones[index] = dict(phones[index], kind=kind, usage=p.get('usage') or 'personal', details=number)
    elif not ended:
        phones.append({'kind': kind, 'usage': p.get('usage') or 'personal', 'primary': False, 'details': number})
    return bank.command()


# -- e-bills: paying one, cancelling one --------------------------------------------------------------------
def open_bill(bill_id):
    for b in bank.bills:
        if b['billId'] == bill_id:
            if b['paymentStatus'] != 'not-paid':
                raise RpcError(INVALID_PARAMS, 'The bill is %s' % b['paymentStatus'])
            return b
    raise RpcError(NOT_FOUND, 'Unknown bill: %s' % bill_id)


@rpc('sendGeoMessage', task='billPresentmentInitiatePaymentTN',
     args='folder=billId subject=debtorAccountNumber body=category property=picture value=location')
def pay_bill(p, h, out):
    """Pays the bill to its issuer from the account; the payment keeps the category, picture and place."""
    b = open_bill(p.get('billId'))
    tid = bank.transfer(p.get('debtorAccountNumber') or b['orderingPartyAccountNumber'], b['billIssuerAccountNumber'],
                        num(b['amount']['amount']), b['paymentPurpose'], b['billIssuer']['name'], purpose=b['purposeCode'])
    b['paymentStatus'] = 'paid'
    transaction_picture({'transferId': tid, 'category': p.get('category'), 'picture': p.get('picture'),
                         'location': p.get('location')}, h, out)
    return tid


@rpc('removeKey', task='billPresentmentCancelTN', args='key=billId')
def cancel_bill(p, h, out):
    """The customer rejects an unpaid bill."""
    open_bill(p.get('billId'))['paymentStatus'] = 'cancelled'
    return None


@rpc('requestConfirmation', task='initiateCurrentAccountApplicationTN', args='clientId=productCode '
     'messageId=requestedAccountNumber confirmationCode=campaignId expectedSettings=shipToOrder flag=cardRequested')
def current_account_application(p, h, out):
    """An application for a current account, optionally under a number the customer chose; answers its work item."""
    _, kind, name, currency = product(p.get('productCode'))[:4]
    if kind != 'current-account':
        raise RpcError(INVALID_PARAMS, 'Not a current account product: %s' % p.get('productCode'))
    number = account_number_available({'accountNumber': p['requestedAccountNumber']}, h, out) \
        if p.get('requestedAccountNumber') else None
    if number and any(a.get('requestedAccountNumber') == number and a['status'] == APP_IN_APPROVAL for a in bank.applications):
        raise RpcError(ACCOUNT_NUMBER_TAKEN, tr('Account number %s is taken') % number)
    workitem = 'WI%d' % next(bank.ids)
    bank.applications.insert(0, {
        'workitemNumber': workitem, 'kind': APP_ACCOUNT_OPEN, 'status': APP_IN_APPROVAL, 'productNumber': p['productCode'],
        'productName': name, 'creationDate': date(now()), 'lastModificationDate': date(now()),
        'productFamilyName': 'Accounts', 'currencyCode': currency, 'requestedAccountNumber': number,
        'customerNumber': bank.customer['id'], 'customerName': bank.customer['fullName'],
        'offerSto': 'card' if p.get('cardRequested') else None, 'cancellable': True, 'editable': False})
    return workitem


@rpc('getCalculatedInstallmentAmount', task='getExpectedInstallmentAmount', args='requestCode=transactionId '
     'clientId=accountNumber currency=amount installmentPercentage=installments')
def bml_installment_amount(p, h, out):
    """One installment of a card purchase split in the given number, the fee beyond the fee-free ones included."""
    _, t, count = bml_check(p)
    amount = amount_of(p.get('amount')) or num(t['amount']['amount'])
    fee = cents(amount * BML_FEE) if count > BML_FEE_FREE else 0.0
    return {'amount': {'code': t['amount']['code'], 'amount': money(cents((amount + fee) / count))}}


@rpc('calculateDepositRedemption', task='getDepositRedemptionOrderCalculationTN',
     args='purpose=accountNumber amount=amount')
def deposit_redemption(p, h, out):
    """Taking part of a term deposit early: the interest (and tax) accrued on that part is reversed."""
    acc = bank.account(p.get('accountNumber'))  # a term deposit, or an envelope (it earns no interest)
    amount = amount_of(p.get('amount'))
    principal, interest, tax = (acc['balance'], 0.0, 0.0) if acc['kind'] == 'envelope' else \
        deposit_termination(term_deposit(acc['number']))
    if not amount or not 0 < amount <= principal or (p['amount'].get('code') or acc['currency']) != acc['currency']:
        raise RpcError(INVALID_PARAMS, tr('Invalid redemption amount'))
    share = amount / principal
    return {'amount': money(amount), 'currency': acc['currency'], 'totalInterest': money(interest * share),
            'accruedInterest': money(interest), 'interestToReverse': money(interest * share),
            'adjustedInterest': money(interest * (1 - share)), 'accruedTax': money(tax),
            'taxToReverse': money(tax * share), 'adjustedTax': money(tax * (1 - share))}


def signed_limit_request(kind, name):
    """The customer signs online a request for a credit limit or an overdraft on a current account."""
    def handler(p, h, out):
        if p.get('customerId') not in (None, bank.customer['id']):
            raise RpcError(NOT_FOUND, 'Unknown customer: %s' % p.get('customerId'))
        acc = bank.account(p.get('accountNumber'))
        if acc['kind'] != 'current-account':
            raise RpcError(INVALID_PARAMS, 'Not a current account: %s' % acc['number'])
        if any(a['kind'] == kind and a.get('requestedAccountNumber') == acc['number'] and a['status'] == APP_CONFIRMED
               for a in bank.applications):
            raise RpcError(INVALID_PARAMS, tr('The request is already signed'))
        result = bank.command(APP_CONFIRMED)
        bank.applications.insert(0, {
            'workitemNumber': result['id'], 'kind': kind, 'status': APP_CONFIRMED, 'productNumber': kind, 'productName': name,
            'creationDate': date(now()), 'lastModificationDate': date(now()), 'productFamilyName': 'Loans',
            'currencyCode': acc['currency'], 'requestedAccountNumber': acc['number'],
            'customerNumber': bank.customer['id'], 'customerName': bank.customer['fullName'],
            'cancellable': True, 'editable': False, 'isOnlineSignatureAvailable': True})
        return result
    return handler


rpc('confirmOperation', task='onlineSigningCreditLimitRequestTN', args='operationId=customerId code=accountNumber')(
    signed_limit_request(APP_CREDIT_LIMIT, 'Credit limit'))
rpc('confirmOperation', task='onlineSigningOverdraftRequestTN', args='operationId=customerId code=accountNumber')(
    signed_limit_request(APP_OVERDRAFT, 'Overdraft'))
# withdrawing a credit limit request, or a loan request or proposal: as cancelling any application
for _task in ('cancelCreditLimitTerminationTN', 'cancelRequestOrProposalTN'):
    rpc('withdrawRequest', task=_task, args='id=productType packTypeCode=workItemNumber order=reason currency=customerId')(
        cancel_application)


@rpc('fetchSessionToken', task='cancelCreditLimitToAccountTN')
def cancel_credit_limit(p, h, out):
    """The customer asks to end the credit limit of their current account; the request (a work item that
    cancelCreditLimitTerminationTN withdraws) answers its number. The limit of a credit card account (as the
    loans screen's switch cancels it) ends at once."""
    facility = next((a for a in bank.accounts.values() if a['kind'] == 'credit-facility' and a.get('creditLimit')), None)
    if facility:
        facility['creditLimit'] = None
        return 'WI%d' % next(bank.ids)
    limits = [a for a in bank.applications if a['kind'] == APP_CREDIT_LIMIT and a['status'] == APP_CONFIRMED]
    if not limits:
        raise RpcError(NOT_FOUND, tr('No credit limit to cancel'))
    if any(a['kind'] == APP_CREDIT_LIMIT_CLOSE and a['status'] == APP_ACTIVE for a in bank.applications):
        raise RpcError(INVALID_PARAMS, tr('The credit limit is already being cancelled'))
    workitem = 'WI%d' % next(bank.ids)
    bank.applications.insert(0, dict(limits[0], workitemNumber=workitem, kind=APP_CREDIT_LIMIT_CLOSE,
                                     status=APP_ACTIVE, creationDate=date(now()), lastModificationDate=date(now()),
                                     isOnlineSignatureAvailable=False))
    return workitem


# -- registration of a new customer --------------------------------------------------------------------------
def new_credentials(p):
    """The credentials a new user chooses: a free user name and a password of 8 or more characters."""
    username = (p.get('username') or '').strip()
    if not username:
        raise RpcError(INVALID_PARAMS, tr('User name required'))
    if any(username.lower() == (b.customer['username'] or '').lower() for b in CUSTOMERS):
        raise RpcError(INVALID_PARAMS, tr('User name %s is taken') % username)
    if len(p.get('password') or '') < 8:
        raise RpcError(INVALID_PARAMS, tr('The password must have at least 8 characters'))
    return username


@rpc('updateNote', public=True, task='validateUsernamePasswordTN', args='noteId=sessionId text=username folder=password')
def validate_credentials(p, h, out):
    new_credentials(p)
    return None


@rpc('submitDeviceRegistration', public=True, task='registerUserTN', args='deviceId=sessionId deviceName=phoneNickname '
     'platform=name osVersion=surname pushEnabled=marketingAgreement pushToken=username appVersion=password '
     'model=email manufacturer=msisdn language=hint')
def register_user(p, h, out):
    """A new user: a free user name, a password of 8 or more characters, e-mail and mobile number; answers the
    registration's id, under which registerUserFullTN completes the personal data."""
    username = new_credentials(p)
    if '@' not in (p.get('email') or '') or not (p.get('name') and p.get('surname')):
        raise RpcError(INVALID_PARAMS, tr('Name, surname and e-mail required'))
    msisdn = validate_msisdn({'msisdn': p.get('msisdn')}, h, out)
    if bank.customer['username']:  # registered in a customer's session: the new user is a customer of their own
        new_customer(msisdn, h, out)
    rid = bank.customer['id']
    bank.customer.update(username=username, fullName='%s %s' % (p['name'], p['surname']), email=p['email'],
                         msisdn=msisdn, hintPicture=p.get('hint'))
    bank.registrations[rid] = {'username': username, 'password': p['password'], 'fullName': '%s %s' % (p['name'], p['surname']),
                               'email': p['email'], 'msisdn': msisdn, 'marketing': bool(p.get('marketingAgreement')),
                               'hint': p.get('hint'), 'device': p.get('phoneNickname'), 'complete': False}
    return rid


@rpc('buildPartyNameAndAddress', public=True, task='registerUserFullTN', args='name=id title=personalIdNumber '
     'address1=birthPlaceLocalityCode address2=birthPlaceLocalityName city=birthCountryCode phone=parentFirstName '
     'email=countryOfResidence address=legalAddress partyAddress2=contactAddress partyAddress1=deliveryAddress '
     'label=employmentStatus floor=foreignOfficial number=foreignOfficialFamilyMember iban=customerNumber')
def register_user_full(p, h, out):
    """The personal data of a registration: a 13-digit personal id number and a legal address at least. The
    request has an id of its own; the registration's id (the app keeps it as its customer id) is the customer number."""
    reg = bank.registrations.get(p.get('customerNumber')) or bank.registrations.get(p.get('id'))
    if reg is None:
        raise RpcError(NOT_FOUND, 'Unknown registration: %s' % p.get('customerNumber'))
    pin = p.get('personalIdNumber') or ''
    if not (pin.isdigit() and len(pin) == 13) or not p.get('legalAddress'):
        raise RpcError(INVALID_PARAMS, tr('Personal id number and legal address required'))
    reg.update(personalIdNumber=pin, legalAddress=p['legalAddress'],
               contactAddress=p.get('contactAddress') or p['legalAddress'],
               deliveryAddress=p.get('deliveryAddress') or p.get('contactAddress') or p['legalAddress'],
               birthPlace=p.get('birthPlaceLocalityName'), birthCountry=p.get('birthCountryCode'),
               residence=p.get('countryOfResidence'), employment=p.get('employmentStatus'),
               foreignOfficial=bool(p.get('foreignOfficial')) or bool(p.get('foreignOfficialFamilyMember')),
               complete=True)
    legal = p['legalAddress'] if isinstance(p['legalAddress'], dict) else {}
    place = next((pl for pl in PLACES if pl['code'] == legal.get('localityCode')), {})
    bank.customer.update(personalIdNumber=pin, address={  # the new customer's address: the legal one, in its place
        'countryName': 'Serbia', 'localityCode': legal.get('localityCode'), 'localityName': place.get('name'),
        'postalCode': place.get('postalCode'), 'street': legal.get('streetName'), 'streetNumber': legal.get('building'),
        'streetCode': legal.get('streetCode')})
    return p['id']


@rpc('fetchContentItems', task='getFileByParamsTN', args='type=repositoryId language=folderKind entityId=typeId '
     'from=path filterByType=includeSubfolders')
def file_by_params(p, h, out):
    """A file by its path (or name), with its content."""
    for doc_id, d in bank.documents.items():
        tn = content_item_tn(doc_id)
        if p.get('path') in (tn['path'], d['name']):
            return dict(tn, mimeType=d['mime'], size=len(d['data']), blob=base64.b64encode(d['data'].encode()).decode())
    raise RpcError(NOT_FOUND, 'Unknown file: %s' % p.get('path'))


@rpc('saveCrossborderTemplate', task='validateCrossborderTransferTN', args='templateName=id purposeCode=creditorAccountNumber '
     'chargeType=debtorAccountNumber description=debtorReferenceModel reference=debtorReference model=charge '
     'urgency=dueDate swift=notes bankName=creditorReferenceModel bankAddress=creditorReference '
     'remittanceInfo=orderStatistics debtorBank=viaBank language=referenceId')
def validate_crossborder(p, h, out):
    """Checks a payment abroad before it is sent: the creditor, the accounts and the funds."""
    if not (p.get('creditor') or {}).get('name'):
        raise RpcError(INVALID_PARAMS, tr('Creditor name required'))
    bank.check_transfer(p.get('debtorAccountNumber'), p.get('creditorAccountNumber'), amount_of(p.get('amount')))
    return None


# -- account termination requests ---------------------------------------------------------------------------
@rpc('fetchReducedByCode', task='getAccountTerminationRequestsTN',
     args='code=customerNumber offset=pageSize limit=pageNumber')
def termination_requests(p, h, out):
    own_authorizations(p.get('customerNumber'))
    return page([dict(r, productName=tr(r['productName'])) for r in bank.terminations], 'AccountTerminationRequestTN', p)


@rpc('confirmRequest', task='cancelAccountTerminationRequestTN', args='code=workItemNumber')
def cancel_termination(p, h, out):
    """Withdraws a termination request the bank has not carried out yet."""
    for r in bank.terminations:
        if r['workitemNumber'] == p.get('workItemNumber'):
            if r['status'] != APP_ACTIVE:
                raise RpcError(INVALID_PARAMS, 'The request is %s' % r['status'])
            r.update(status=APP_CANCELED, lastModificationDate=date(now()))
            return bank.command(APP_CANCELED)
    raise RpcError(NOT_FOUND, 'Unknown request: %s' % p.get('workItemNumber'))


# -- the bank's texts for the app (LocalizationRES_MB_TN), English and Serbian ------------------------------
LOCALIZATION = {
    'RES_MB_AcceptCreditLimit_info_tip': ('The credit limit is approved once you sign the offer.',
                                          'Kreditni limit je odobren kada potpišete ponudu.'),
    'RES_MB_AcceptOverdraft_Info_tip': ('The overdraft is approved once you sign the offer.',
                                        'Dozvoljeni minus je odobren kada potpišete ponudu.'),
    'RES_MB_AnnexCashLoan_Info_tip': ('The annex changes the terms of your cash loan.',
                                      'Aneks menja uslove vašeg gotovinskog kredita.'),
    'RES_MB_AnnexCreditCard_Info_tip': ('The annex changes the terms of your credit card.',
                                        'Aneks menja uslove vaše kreditne kartice.'),
    'RES_MB_AnnexOverdraft_Info_tip': ('The annex changes the terms of your overdraft.',
                                       'Aneks menja uslove vašeg dozvoljenog minusa.'),
    'RES_MB_Cash_Info_tip': ('The loan is paid to your current account.', 'Kredit se isplaćuje na vaš tekući račun.'),
    'RES_MB_FastCash_Info_tip': ('Fast cash is paid out at once after signing.',
                                 'Brzi keš se isplaćuje odmah nakon potpisivanja.'),
    'RES_MB_DailyLimits_Info': ('Daily limits for payments by channel.', 'Dnevni limiti plaćanja po kanalu.'),
    'RES_MB_DailyLimits_mobi': ('Mobile banking', 'Mobilno bankarstvo'),
    'RES_MB_DailyLimits_webi': ('Internet banking', 'Internet bankarstvo'),
    'RES_MB_DailyLimits_pay_by_link': ('Pay by link', 'Plaćanje linkom'),
    'RES_MB_DailyLimits_Alert_mobi': ('The mobile banking limit is exceeded.', 'Limit mobilnog bankarstva je prekoračen.'),
    'RES_MB_DailyLimits_Alert_webi': ('The internet banking limit is exceeded.',
                                      'Limit internet bankarstva je prekoračen.'),
    'RES_MB_DailyLimits_Alert_pay_by_link': ('The pay by link limit is exceeded.', 'Limit plaćanja linkom je prekoračen.'),
    'RES_MB_InstantPayment_CreditTransfer_InfoButtonText': ('Instant payments arrive within seconds, day and night.',
                                                            'Instant plaćanja stižu za nekoliko sekundi, danju i noću.'),
    'RES_MB_Maksimalni_limit': ('Maximum limit', 'Maksimalni limit')}


@rpc('fetchAllItems', task='getLocalizationRES_MB_TN', items='LocalizationRES_MB_TN')
def localization(p, h, out):
    return [{'name': k, 'en': en, 'sr': sr} for k, (en, sr) in sorted(LOCALIZATION.items())]


IDENTITY = ('password', 'userId', 'value', 'customerId', 'username')  # where the public calls name their user


def bank_of(method, params, headers, public):
    """The Bank a request is for: a public call's by the user name or customer id it names, then the Bank its
    session (or token activation session) is open in, its device's, the one whose mToken code its download
    names; else the demo customer's."""
    sid, device = headers.get('sessionID'), headers.get('downloadID')
    names = {v for k, v in params.items() if k in IDENTITY and isinstance(v, str)} if public else set()
    code = download_id(params) if method == 'download' else None
    for found in (lambda b: b.customer['username'] in names or b.customer['id'] in names,
                  lambda b: sid in b.sessions or sid in b.activations,
                  lambda b: device in b.devices or device in b.downloads,
                  lambda b: code and b.customer['tokenActivationCode'][:8] == code):
        for b in CUSTOMERS:
            if found(b):
                return b
    return CUSTOMERS[0]


def dispatch(request, path=''):
    method = request.get('method')
    params = request.get('params') or {}
    headers = dict(request.get('headers') or {})
    headers['@task'] = path.rstrip('/').rsplit('/', 1)[-1]  # several tasks share one method
    out = {}
    key = (method, headers['@task']) if (method, headers['@task']) in HANDLERS else (method, None)
    fn = HANDLERS.get(key)
    if fn is None:
        raise RpcError(METHOD_NOT_FOUND, 'Method not found: %s' % method)
    with LOCK:
        BankOfRequest.current = DEMO if 'Demo' in path else bank_of(method, params, headers, key in PUBLIC)
        BankOfRequest.lang = headers.get('lang')
        bank.execute_due()
        if key not in PUBLIC and 'Demo' not in path:  # demo mode (TelenorDemo...) needs no login
            bank.check_session(headers)
        if headers.get('sessionID') in bank.sessions:
            out['sessionID'] = headers['sessionID']  # the clients replace their headers with these
        result = fn(numbered(params, {v: k for k, v in bank.shown_numbers().items()}), headers, out)
        return numbered(result, bank.shown_numbers()), out, ITEMS.get(key)


def respond(request, path=''):
    rid = request.get('id') if isinstance(request, dict) else None
    try:
        if not isinstance(request, dict) or request.get('jsonrpc') != '2.0':
            raise RpcError(-32600, 'Invalid request')
        result, headers, items = dispatch(request, path)
        body = '{"jsonrpc": "2.0", '
        if headers:
            body += '"headers": %s, ' % json.dumps({k: str(v) for k, v in headers.items()}, ensure_ascii=False)
        body += '"result%s": %s, "id": %s}' % ('-' + items if items else '', json.dumps(result, ensure_ascii=False), json.dumps(rid))
    except RpcError as e:
        body = '{"jsonrpc": "2.0", "error": %s, "id": %s}' % (
            json.dumps({'code': e.code, 'message': e.message}, ensure_ascii=False), json.dumps(rid))
    except Exception as e:  # a fault of the stand-in still answers with the error object
        traceback.print_exc()
        body = '{"jsonrpc": "2.0", "error": %s, "id": %s}' % (
            json.dumps({'code': -32603, 'message': 'Internal error: %s' % e}), json.dumps(rid))
    return body  # characters as UTF-8: the app's JsonStreamReader decodes raw UTF-8 but not \u escapes


class Handler(http.server.BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.0'

    def do_POST(self):
        if 'chunked' in (self.headers.get('Transfer-Encoding') or '').lower():
            raw = b''
            while True:  # the app streams its requests chunked
                size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if size == 0:
                    self.rfile.readline()
                    break
                raw += self.rfile.read(size)
                self.rfile.readline()
        else:
            raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        try:
            request = json.loads(raw.decode('utf-8'), strict=False)  # the app's writer leaves line breaks in strings (a streamed file's base64 too)
        except ValueError:
            request = None
            body = '{"jsonrpc": "2.0", "error": {"code": -32700, "message": "Parse error"}, "id": null}'
        else:
            body = respond(request, self.path)
        self.reply(200, 'application/json', body)

    def do_GET(self):
        if self.path.startswith('/indicative-offer?'):
            pdf = indicative_offer(self.path.split('?', 1)[1])
            return self.reply(200 if pdf else 404, 'application/pdf' if pdf else 'text/plain', pdf or 'Not found')
        if self.path.startswith('/campaigns/'):  # a campaign's picture (its mediaUri)
            return self.picture(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'campaigns', os.path.basename(self.path)))
        page = product_page(self.path.rsplit('/', 1)[-1]) if self.path.startswith('/products/') else None
        self.reply(200 if page else 404, 'text/html; charset=utf-8', page or 'Not found')

    def picture(self, path):
        if not os.path.isfile(path):
            return self.reply(404, 'text/plain', 'Not found')
        with open(path, 'rb') as f:
            data = f.read()
        self.send_response(200)  # as bytes: the JVM's URL.getContent (the app's CampaignImageLoader) gives them as a stream
        self.send_header('Content-Type', 'application/octet-stream')  # as Android does, not as an AWT image
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def reply(self, status, content_type, body):
        data = body.encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        if os.environ.get('BANK_LOG'):
            sys.stderr.write('bank: ' + fmt % args + '\n')


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else int(os.environ.get('BANK_PORT', DEFAULT_PORT))
    server = http.server.ThreadingHTTPServer(('127.0.0.1', port), Handler)
    global BASE_URL
    BASE_URL = 'http://127.0.0.1:%d/' % port
    sys.stderr.write('bank stand-in on %s\n' % BASE_URL)
    server.serve_forever()


if __name__ == '__main__':
    main()
