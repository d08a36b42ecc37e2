#!/usr/bin/env python3
"""Stand-in for the bank's JSON-RPC server (the real one can't be had).

JSON-RPC 2.0 over HTTP POST on 127.0.0.1, for the URLs that TelenorApp and TokenJsonClient build:
<service_path>{Telenor,TelenorDemo}/<task>, {TelenorExtended,TelenorDemoExtended}/<task>, Msgs/<task>,
mCash/<task>, MTS/<op>, Session/setup, Download/download. The method is read from the request body.
Responses keep the order the clients read: jsonrpc, then error or (optional) headers and result, id.

Wire form (the clients' JsonStreamReader/Writer): Double and Calendar values are strings
("dd-MM-yyyy HH:mm:ss.SSS +0000"), Integer/Long bare numbers, bytes hex strings. Transfer objects are
objects keyed by their Java field names; a list of objects names its item class after '-' in its key.

The customer: user "demo", activation code 123456 (authenticateUser, then PIN login), and the mToken
activation code 2468135712345678 (createServiceActivationTN hands it out; the app's token code then
activates a token, whose OTPs log the device in through Session/setup).

Start: python3 stubs/bank/bank_server.py [port]   (or BANK_PORT; default 18080)
"""
import base64
import datetime
import hashlib
import hmac
import http.server
import itertools
import json
import os
import sys
import threading
import time
import traceback
import uuid

DEFAULT_PORT = 18080
SESSION_TTL = 600  # seconds of inactivity before a session expires

# error codes the clients read
WRONG_CREDENTIALS = 1001
UNKNOWN_ACCOUNT = 1002
INSUFFICIENT_FUNDS = 1003
DEVICE_NOT_ACTIVATED = 1004
USER_LOCKED = 1005
NOT_FOUND = 1006
INVALID_SESSION = 100102  # ResultCodes.CODE_100102: the client resets its session
METHOD_NOT_FOUND = -32601
INVALID_PARAMS = -32602


class RpcError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code
        self.message = message


def now():
    return datetime.datetime.now(datetime.timezone.utc)


def date(d):
    return d.strftime('%d-%m-%Y %H:%M:%S.') + '%03d +0000' % (d.microsecond // 1000)


def money(v):
    return '%.2f' % v


def num(v):
    """Doubles arrive as strings, Integers as numbers."""
    if v is None:
        return None
    try:
        return float(v)
    except (TypeError, ValueError):
        raise RpcError(INVALID_PARAMS, 'Invalid amount: %s' % v)


def page(items, cls, p):
    """A ResultHolderTN of the given items, paged as the app pages: page size, then 1-based page
    number (the app passes them in the arguments named offset/limit, pageSize/pageNumber or
    limit/page); without a page size every item is returned."""
    size, number = None, None
    for first, second in (('offset', 'limit'), ('pageSize', 'pageNumber'), ('limit', 'page')):
        if isinstance(p.get(first), int):
            size, number = p.get(first), p.get(second)
            break
    size = size if size and size > 0 else max(len(items), 1)
    number = number if isinstance(number, int) and number > 0 else 1
    chunk = items[(number - 1) * size:number * size]
    return {'totalCount': len(items), 'pageSize': size, 'pageNumber': number,
            'totalPages': (len(items) + size - 1) // size, 'items-' + cls: chunk}


class Bank:
    """In-memory data; every call runs under one lock."""

    def __init__(self):
        self.lock = threading.Lock()
        self.ids = itertools.count(1000)
        self.customer = {'id': 'C1001', 'username': 'demo', 'activationCode': '123456', 'pin': None,
                         'fullName': 'Demo Customer', 'email': 'demo@example.com',
                         'msisdn': '+38160000000', 'failedPins': 0,
                         # mToken activation code: download id (8 characters), then the key-transport password
                         'tokenActivationCode': '2468135712345678',
                         'language': 'en', 'securityQuestions': [1, 2], 'postponed': 0}
        self.devices = {}   # downloadID -> customer id
        self.downloads = {}  # device (TokenAppId) -> download id, until its token is active
        self.tokens = {}    # device -> its token: secrets by slot, HOTP counter, failures
        self.activations = {}  # sessionID of a device activating its token -> keys, token, challenge
        self.token_sessions = {}  # sessionID of an OTP login -> device
        self.challenges = {}  # sessionID -> the challenge getChallenge issued
        self.sessions = {}  # sessionID -> last use
        self.accounts = {}
        for number, kind, desc, cur, bal in (
                ('160000000000000101', 'CURRENT', 'Current account', 'RSD', 150000.00),
                ('160000000000000202', 'SAVINGS', 'Savings account', 'EUR', 2500.00),
                ('160000000000000303', 'LOAN', 'Cash loan', 'RSD', -300000.00)):
            self.accounts[number] = {'number': number, 'kind': kind, 'description': desc,
                                     'currency': cur, 'balance': bal, 'transactions': []}
        self.book('160000000000000101', 85000.00, 'Salary', 'Employer Ltd', '160000000000009999')
        self.book('160000000000000101', -4200.50, 'Electricity bill', 'Power Company', '160000000000008888')
        self.cards = [{'number': '4000000000000001', 'shortNumber': '0001', 'brand': 'VISA', 'kind': 'DEBIT',
                       'creditDebit': 'DEBIT', 'status': 'ACTIVE', 'relatedAccountNumber': '160000000000000101',
                       'embossFirstLine': 'DEMO CUSTOMER', 'primary': True}]
        self.templates = []
        self.standing_orders = []
        self.messages = [{'title': 'Welcome', 'body': {'contentType': 'text/plain',
                                                        'content': 'Welcome to mobile banking.'},
                          'attachmentCount': 0}]
        self.documents = {'D1': ('contract.pdf', 'application/pdf', '%PDF-1.4 demo contract')}
        self.rates = {'EUR': (117.0, 117.6, 117.3), 'USD': (106.5, 108.9, 107.7), 'CHF': (119.8, 122.6, 121.2)}
        self.user_props = {}

    # -- helpers --------------------------------------------------------------------------------
    def book(self, number, amount, description, counterparty, counterparty_account):
        acc = self.accounts[number]
        acc['balance'] += amount
        tid = 'T%d' % next(self.ids)
        acc['transactions'].insert(0, {
            'transactionIdentification': tid, 'valueDate': date(now()), 'acceptanceDate': date(now()),
            'purposeDescription': description, 'direction': 'CREDIT' if amount >= 0 else 'DEBIT',
            'status': 'BOOKED', 'amount': {'code': acc['currency'], 'amount': money(abs(amount))},
            'runningTotal': {'code': acc['currency'], 'amount': money(acc['balance'])},
            'creditorAccountNumber': number if amount >= 0 else counterparty_account,
            'debtorAccountNumber': counterparty_account if amount >= 0 else number,
            'creditor': {'name': counterparty if amount < 0 else self.customer['fullName']},
            'debtor': {'name': self.customer['fullName'] if amount < 0 else counterparty}})
        return tid

    def account(self, number):
        acc = self.accounts.get(number)
        if acc is None:
            raise RpcError(UNKNOWN_ACCOUNT, 'Unknown account: %s' % number)
        return acc

    def account_tn(self, acc):
        return {'accountNumber': acc['number'], 'iban': 'RS35' + acc['number'], 'kind': acc['kind'],
                'description': acc['description'], 'status': 'ACTIVE', 'currencyCode': acc['currency'],
                'balances': {'balances-BalanceTN': [
                    {'kind': 'AVAILABLE', 'creditDebit': 'CREDIT' if acc['balance'] >= 0 else 'DEBIT',
                     'currency': {'code': acc['currency'], 'amount': money(acc['balance'])},
                     'valueDate': date(now())}]}}

    def transfer(self, debit, credit, amount, description, counterparty=None):
        """Moves money from one of the customer's accounts; an unknown credit account is external."""
        amount = num(amount)
        if amount is None or amount <= 0:
            raise RpcError(INVALID_PARAMS, 'Amount must be positive')
        src = self.account(debit)
        if src['kind'] == 'LOAN' or src['balance'] < amount:
            raise RpcError(INSUFFICIENT_FUNDS, 'Insufficient funds on account %s' % debit)
        if credit in self.accounts:
            if self.accounts[credit]['currency'] != src['currency']:
                raise RpcError(INVALID_PARAMS, 'Use a currency exchange between different currencies')
            self.book(credit, amount, description, self.customer['fullName'], debit)
        elif not credit:
            raise RpcError(UNKNOWN_ACCOUNT, 'Missing credit account')
        return self.book(debit, -amount, description, counterparty or credit, credit)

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
                'kind': 'INDIVIDUAL', 'language': {'code': c['language']}}

    def auth_response(self):
        c = self.customer
        return {'msisdn': c['msisdn'], 'email': c['email'], 'customerId': c['id'], 'temporary': False}

    def command(self, status='OK'):
        return {'id': 'R%d' % next(self.ids), 'createdRecordStatus': status}


bank = Bank()
PUBLIC = set()
HANDLERS = {}


def rpc(name, public=False):
    def register(fn):
        HANDLERS[name] = fn
        if public:
            PUBLIC.add(name)
        return fn
    return register


# -- device activation, login, session ----------------------------------------------------------
@rpc('authenticateUser', public=True)
def activate_device(p, h, out):
    """Device activation: user id and activation code, the new PIN in signSNs."""
    c = bank.customer
    if p.get('userId') != c['username'] or p.get('userToken') != c['activationCode']:
        raise RpcError(WRONG_CREDENTIALS, 'Wrong user id or activation code')
    pin = p.get('signSNs') or ''
    if not (pin.isdigit() and len(pin) >= 4):
        raise RpcError(INVALID_PARAMS, 'The PIN must have at least 4 digits')
    c['pin'], c['failedPins'] = pin, 0
    bank.devices[p.get('registerToken') or h.get('downloadID') or 'device'] = c['id']
    return bank.auth_response()


@rpc('authenticateWithPassword', public=True)
def login(p, h, out):
    """Login of an activated device: user name in password, PIN in signSNs (as the loader passes)."""
    c = bank.customer
    if c['pin'] is None:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'Device not activated')
    if c['failedPins'] >= 3:
        raise RpcError(USER_LOCKED, 'User locked after 3 wrong PINs')
    if p.get('password') != c['username'] or p.get('signSNs') != c['pin']:
        c['failedPins'] += 1
        raise RpcError(WRONG_CREDENTIALS, 'Wrong user name or PIN')
    c['failedPins'] = 0
    out['sessionID'] = bank.new_session()
    return bank.auth_response()


@rpc('smap_loginTN')
def login_object(p, h, out):
    return {'profile': bank.profile(), 'account-AccountTN': [bank.account_tn(a) for a in bank.accounts.values()],
            'loginResponse': {'customerId': bank.customer['id'], 'tokenValue': h.get('sessionID')},
            'msgCount': len(bank.messages), 'topupEnabled': True}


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
    return {'questions-SecurityQuestionTN': [q for q in SECURITY_QUESTIONS if q['questionId'] in bank.customer['securityQuestions']]}


@rpc('fetchQuestionnaire')
def questionnaire(p, h, out):
    return {'questions-SecurityQuestionTN': SECURITY_QUESTIONS}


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
    return {'accounts-AccountTN': [bank.account_tn(a) for a in bank.accounts.values()]}


def transaction_list(p, h, out):
    acc = bank.account(p.get('code'))
    return {'accountNumber': acc['number'],
            'aggregateBalances': bank.account_tn(acc)['balances'],
            'transactions': page(acc['transactions'], 'TransactionTN', p)}


for _name in ('fetchTransactionsSummary', 'fetchTransactionsOverview'):
    rpc(_name)(transaction_list)


@rpc('fetchTransaction')
def fetch_transaction(p, h, out):
    for acc in bank.accounts.values():
        for t in acc['transactions']:
            if t['transactionIdentification'] == p.get('transactionCode'):
                return t
    raise RpcError(NOT_FOUND, 'Unknown transaction')


# -- payments, templates, standing orders --------------------------------------------------------
@rpc('createPaymentOrder')
def create_payment_order(p, h, out):
    """Domestic payment as PaymentRequest sends it: creditor account in purposeCode, debtor account
    in model, description in reference, CurrencyTN amount. Returns the transfer id."""
    return bank.transfer(p.get('model'), p.get('purposeCode'), (p.get('amount') or {}).get('amount'),
                         p.get('reference') or 'Payment', (p.get('creditor') or {}).get('name'))


@rpc('createBillPayment')
def own_accounts_transfer(p, h, out):
    """Transfer between own accounts as BalanceTransferRequest sends it: creditor account in billId,
    debtor account in billIssuerId, description in reference."""
    return bank.transfer(p.get('billIssuerId'), p.get('billId'), (p.get('amount') or {}).get('amount'),
                         p.get('reference') or 'Transfer')


def template_tn(p):
    return {'id': 'P%d' % next(bank.ids), 'name': p.get('templateName'), 'creditor': p.get('creditor'),
            'debtor': p.get('debtor'), 'creditorAccountNumber': p.get('reference'),
            'debtorAccountNumber': p.get('debitReference'), 'paymentDescription': p.get('description'),
            'purposeCode': p.get('purposeCode'), 'currency': p.get('amount'), 'dateCreated': date(now())}


@rpc('saveTemplate')
def save_template(p, h, out):
    if not p.get('templateName'):
        raise RpcError(INVALID_PARAMS, 'Template name missing')
    bank.templates.append(template_tn(p))
    return None


@rpc('clearEntry')
def delete_template(p, h, out):
    before = len(bank.templates)
    bank.templates[:] = [t for t in bank.templates if t['id'] != p.get('requestCode')]
    if len(bank.templates) == before:
        raise RpcError(NOT_FOUND, 'Unknown template')
    return None


@rpc('createCustomerOrder')
def create_standing_order(p, h, out):
    ct = p.get('creditTransfer') or {}
    acc = bank.account(ct.get('debtorAccountNumber') or p.get('arrangementId'))
    order = {'arrangementNumber': 'S%d' % next(bank.ids), 'nickname': p.get('name'),
             'debtorAccountNumber': acc['number'], 'creditorAccountNumber': ct.get('creditorAccountNumber'),
             'amountAmount': (ct.get('amount') or {}).get('amount'), 'amountCode': acc['currency'],
             'frequencyPeriod': p.get('interval'), 'frequencyPeriodUnitOfTime': 'MONTH',
             'startDate': p.get('startDate'), 'endDate': p.get('endDate'), 'lifecycleStatus': 'ACTIVE',
             'paymentDescription': ct.get('paymentDescription')}
    bank.standing_orders.append(order)
    return {'id': order['arrangementNumber'], 'createdRecordStatus': 'ACTIVE'}


@rpc('submitCancellation')
def terminate_standing_order(p, h, out):
    for o in bank.standing_orders:
        if o['arrangementNumber'] == p.get('targetId'):
            o['lifecycleStatus'] = 'TERMINATED'
            return bank.command('TERMINATED')
    raise RpcError(NOT_FOUND, 'Unknown standing order')


def listing(cls, items, **filters):
    """A paged list method (offset/limit); each filter maps an argument to the field it matches."""
    def handler(p, h, out):
        rows = items()
        for param, field in filters.items():
            query = (p.get(param) or '').lower()
            if query:
                rows = [r for r in rows if query in (r.get(field) or '').lower()]
        return page(rows, cls, p)
    return handler


PLACES = [{'code': '11000', 'name': 'Beograd', 'postalCode': '11000', 'placeType': 'CITY'},
          {'code': '21000', 'name': 'Novi Sad', 'postalCode': '21000', 'placeType': 'CITY'},
          {'code': '18000', 'name': 'Nis', 'postalCode': '18000', 'placeType': 'CITY'}]
STREETS = [{'code': 'S1', 'name': 'Knez Mihailova', 'placeName': 'Beograd', 'countryName': 'Serbia'},
           {'code': 'S2', 'name': 'Bulevar oslobodjenja', 'placeName': 'Novi Sad', 'countryName': 'Serbia'}]
BANKS = [{'bankName': 'Demo Bank', 'bankCity': 'Beograd', 'countryCode': 'RS', 'swiftCode': 'DEMORSBG',
          'bankType': 'domestic'},
         {'bankName': 'Euro Bank', 'bankCity': 'Wien', 'countryCode': 'AT', 'swiftCode': 'EUROATWW',
          'bankType': 'foreign'}]

for _name in ('fetchArrangementResults', 'fetchPricedResults'):
    rpc(_name)(listing('PaymentTemplateTN', lambda: bank.templates))
rpc('fetchResultsByType')(listing('StandingOrderDetailsTN', lambda: bank.standing_orders))
rpc('fetchCombinedResults')(listing('CardTN', lambda: bank.cards))
rpc('fetchResultsByFilters')(listing('AccountTN', lambda: [bank.account_tn(a) for a in bank.accounts.values()]))
rpc('fetchResultsByCategory', public=True)(listing('PlaceTN', lambda: PLACES, category='name'))
rpc('fetchReducedByFilter', public=True)(listing('StreetTN', lambda: STREETS, docBuilderCode='placeName', filter='name'))
for _name in ('fetchResultsByCriteria', 'fetchResultsByStatus'):
    rpc(_name, public=True)(listing('PaymentOrderBankTN', lambda: BANKS, docBuilderCode='bankName', status='bankType'))


# -- cards -----------------------------------------------------------------------------------------
@rpc('blockCard')
def block_card(p, h, out):
    if h['@task'] == 'postponeSecurityQuestionsCapturingTN':  # PostponeSecurityQuestionsTask: customer number
        if p.get('cardNumber') != bank.customer['id']:
            raise RpcError(NOT_FOUND, 'Unknown customer')
        bank.customer['postponed'] += 1
        return bank.command('POSTPONED')
    for card in bank.cards:
        if card['number'] == p.get('cardNumber'):
            card['status'] = 'BLOCKED'
            return bank.command('BLOCKED')
    raise RpcError(NOT_FOUND, 'Unknown card')


# -- exchange rates and currency exchange ----------------------------------------------------------
def rate_tn(code):
    buy, sell, middle = bank.rates[code]
    return {'currencyCode': code, 'forLocal': 1, 'rate': str(middle), 'buy': str(buy), 'sell': str(sell),
            'middle': str(middle)}


@rpc('fetchCurrencyExchanges', public=True)
def exchange_rates(p, h, out):
    wanted = p.get('currencies') or sorted(bank.rates)
    res = page([rate_tn(c) for c in wanted if c in bank.rates], 'CurrencyExchangeRateTN', p)
    res.update({'created': date(now()), 'listType': 'MIDDLE'})
    return res


@rpc('fetchCurrencyReference', public=True)
def currencies(p, h, out):
    return {'items-ReferenceDataCurrencyTN': [{'currencyCode': c, 'alphanumericCode': c, 'name': c,
                                               'convertible': True} for c in ['RSD'] + sorted(bank.rates)]}


@rpc('fetchCurrencyExchangeOffer')
def exchange_offer(p, h, out):
    src, dst = p.get('sourceCurrency'), p.get('targetCurrency')
    amount = num((p.get('amount') or {}).get('amount'))
    if 'RSD' not in (src, dst) or (src if dst == 'RSD' else dst) not in bank.rates:
        raise RpcError(INVALID_PARAMS, 'Unsupported currency pair')
    buy, sell, _ = bank.rates[src if dst == 'RSD' else dst]
    rate = buy if dst == 'RSD' else sell
    local = amount * rate if dst == 'RSD' else amount / rate
    return {'rate': str(rate), 'localAmount': money(local), 'offerId': next(bank.ids),
            'chargeAmount': {'code': 'RSD', 'amount': '0.00'}}


# -- loans, savings, offers ----------------------------------------------------------------------
@rpc('fetchTermLoanProduct')
def term_loan(p, h, out):
    acc = bank.account(p.get('arrangementCode'))
    if acc['kind'] != 'LOAN':
        raise RpcError(UNKNOWN_ACCOUNT, 'Not a loan account')
    return {'productNumber': acc['number'], 'name': 'Cash loan', 'primaryCurrency': acc['currency'],
            'maximalAmount': money(1000000), 'minimalAmount': money(50000), 'status': 'ACTIVE'}


@rpc('calculateSaving', public=True)
def calculate_saving(p, h, out):
    amount = num((p.get('amount') or {}).get('amount')) or 0.0
    months = (p.get('terms') or {}).get('period') or 12
    rate = 2.5
    interest = amount * rate / 100 * months / 12
    tax = interest * 0.15
    return {'principalAmount': money(amount), 'interestRate': str(rate), 'interestAmount': money(interest),
            'taxRate': '15.0', 'taxAmount': money(tax), 'payoutAmount': money(amount + interest - tax)}


rpc('calculateSavingExtended', public=True)(calculate_saving)


@rpc('applyForSavingAccount')
def open_saving(p, h, out):
    src = bank.account(p.get('accountId'))
    amount = (p.get('amount') or {}).get('amount')
    number = '1600000000%08d' % next(bank.ids)
    bank.accounts[number] = {'number': number, 'kind': 'SAVINGS', 'description': 'Term deposit',
                             'currency': src['currency'], 'balance': 0.0, 'transactions': []}
    try:
        bank.transfer(src['number'], number, amount, 'Term deposit')
    except RpcError:
        del bank.accounts[number]
        raise
    return {'currentAccountNumber': src['number'], 'currencyCode': src['currency'], 'amount': str(amount),
            'savingAccountNumber': number}


@rpc('fetchIndicativeOffers')
def offers(p, h, out):
    return {'items-IndicativeOfferTN': [
        {'productCode': 'CASH', 'productDisplayName': 'Cash loan', 'amount': '500000', 'currencyField': 'RSD',
         'nominalInterest': '9.5', 'period': '60'},
        {'productCode': 'SAVE', 'productDisplayName': 'Term savings', 'amount': '1000', 'currencyField': 'EUR',
         'nominalInterest': '2.5', 'period': '12'}]}


def campaigns(p, h, out):
    return {'items': [{'campaignId': 'CMP1', 'campaignCode': 'SAVE', 'productCode': 'SAVE', 'adText': 'Save with 2.5 %',
                       'resourceTitle': 'Term savings', 'resourceDescription': '2.5 % a year for 12 months'}]}


for _name in ('getCampaigns', 'fetchCampaignOfferAlternative'):
    rpc(_name, public=True)(campaigns)


@rpc('fetchLoanRequestsAndProposals')
def loan_request(p, h, out):
    acc = bank.accounts['160000000000000303']
    return {'workitemNumber': 'L-1', 'productName': 'Cash loan', 'isRefinancing': False,
            'requestedAmount': {'code': 'RSD', 'amount': money(-acc['balance'])},
            'approvedAmount': {'code': 'RSD', 'amount': money(-acc['balance'])},
            'term': {'period': 60, 'unitOfTime': 'MONTH'}}


@rpc('fetchInstantPaymentConfig', public=True)
def instant_payment_config(p, h, out):
    return {'instantPaymentEnabled': True, 'showInstantPaymentCreditTransfer': True,
            'creditTransfersInstantDefaultValue': True, 'instantPaymentMaximalAmount': money(300000)}


@rpc('fetchUserDevices')
def user_devices(p, h, out):
    return {'customerId': bank.customer['id'],
            'devices-UserDeviceTN': [{'userDeviceId': d, 'status': 'ACTIVE', 'nickName': 'Phone'} for d in sorted(bank.devices)]}


def customer_case(kind):
    def handler(p, h, out):
        title = p.get('subject')
        if not title:
            raise RpcError(INVALID_PARAMS, 'Subject missing')
        return {'caseId': 'K%d' % next(bank.ids), 'caseType': kind, 'customerId': bank.customer['id'],
                'customerName': bank.customer['fullName'], 'registrationDate': date(now()), 'state': 'OPEN',
                'title': title, 'details': p.get('description')}
    return handler


rpc('submitComplaint')(customer_case('COMPLAINT'))
rpc('createServiceRequest')(customer_case('SERVICE_REQUEST'))


# -- messages and documents -----------------------------------------------------------------------
@rpc('sendMessageWithAttachments')
def send_message(p, h, out):
    if not p.get('body'):
        raise RpcError(INVALID_PARAMS, 'Empty message')
    bank.messages.append({'title': p.get('subject'), 'body': {'contentType': 'text/plain', 'content': p['body']},
                          'attachmentCount': len(p.get('attachments') or [])})
    return 'M%d' % len(bank.messages)


@rpc('submitCorrespondence')
def submit_correspondence(p, h, out):
    return send_message({'subject': p.get('subject'), 'body': p.get('body')}, h, out)


@rpc('fetchCorrespondence')
def fetch_correspondence(p, h, out):
    try:
        message = bank.messages[int((p.get('contactId') or 'M0')[1:]) - 1]
    except (ValueError, IndexError):
        raise RpcError(NOT_FOUND, 'Unknown message')
    return {'communicationId': p.get('contactId'), 'customerNumber': bank.customer['id'], 'status': 'SENT',
            'dateCreated': date(now()), 'message': message}


@rpc('fetchDocument')
def fetch_document(p, h, out):
    import base64
    doc = bank.documents.get(p.get('documentId'))
    if doc is None:
        raise RpcError(NOT_FOUND, 'Unknown document')
    return base64.b64encode(doc[2].encode()).decode()


@rpc('fetchContentItemsByType')
def content_item(p, h, out):
    import base64
    for name, mime, data in bank.documents.values():
        if name == p.get('type'):
            return {'name': name, 'mimeType': mime, 'blob': base64.b64encode(data.encode()).decode(),
                    'size': len(data)}
    raise RpcError(NOT_FOUND, 'Unknown file')


@rpc('fetchServerDate', public=True)
def server_date(p, h, out):
    return date(now())


# -- TelenorExtended -------------------------------------------------------------------------------
CONFIG = {'instantPaymentsEnabled': 'true', 'minimumAppVersion': '1.0'}


@rpc('getConfigurationItem', public=True)
def configuration_item(p, h, out):
    key = p.get('keyForConfigSetting')
    if key not in CONFIG:
        raise RpcError(NOT_FOUND, 'Unknown configuration key: %s' % key)
    return {'key': key, 'value': CONFIG[key], 'type': 'STRING'}


@rpc('getOfferDetailsTN')
def offer_details(p, h, out):
    if p.get('externalBundledOfferId') not in ('1', None):
        raise RpcError(NOT_FOUND, 'Unknown offer')
    return {'offerId': 1, 'offerName': 'Package account', 'inUse': False, 'gdprApproved': False,
            'offerDetailsText': 'Current account with card and mobile banking.'}


# -- Msgs, mCash -----------------------------------------------------------------------------------
@rpc('changeUserProps')
def change_user_props(p, h, out):
    for kv in p.get('addUpd') or []:
        bank.user_props[kv['key']] = kv['value']
    for kv in p.get('del') or []:
        bank.user_props.pop(kv['key'], None)
    return None


@rpc('isIPSActive')
def ips_active(p, h, out):
    return True


@rpc('isNonResident')
def non_resident(p, h, out):
    return False


@rpc('isMcashUserActive')
def mcash_user(p, h, out):
    return p.get('username') == bank.customer['username']


@rpc('isUserCaActive')
def ca_active(p, h, out):
    if p.get('customerId') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    return {'hasCA': True, 'message': 'Current account active'}


@rpc('generateTransactionAuthenticationCodeTN')
def auth_code(p, h, out):
    return {'mac_value': int(uuid.uuid4().int % 10 ** 8),
            'valid_to': date(now() + datetime.timedelta(minutes=5))}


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
TOKEN_LABEL = 'mToken'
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
    items = [item('i', 1), item('s', TOKEN_LABEL), item('i', len(secrets))]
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
        raise RpcError(ACCOUNT_LOCKED, 'Token locked after %d wrong PINs' % TOKEN_TRIES)
    raise RpcError(WRONG_CREDENTIALS, '%s, %d attempts left' % (message, TOKEN_TRIES - token['failures']))


def check_otp(token, otp):
    """A login OTP of the token's HOTP slot, at its counter or a few ahead (RFC 4226 look-ahead)."""
    if token['locked']:
        raise RpcError(ACCOUNT_LOCKED, 'Token locked after %d wrong PINs' % TOKEN_TRIES)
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
        raise RpcError(INVALID_PARAMS, 'Device name missing')
    bank.customer['newDevice'] = p['value']
    return None


@rpc('resolveText')
def service_activation(p, h, out):
    """createServiceActivationTN: the mToken activation code for the device just added."""
    if h['@task'] != 'createServiceActivationTN':
        raise RpcError(METHOD_NOT_FOUND, 'Not served for %s' % h['@task'])
    if not bank.customer.get('newDevice'):
        raise RpcError(DEVICE_NOT_ACTIVATED, 'Add the device first')
    return bank.customer['tokenActivationCode']


@rpc('download', public=True)
def download(p, h, out):
    path = p.get('id') or ''
    parts = path.rstrip('/').split('/')
    if len(parts) < 2:
        raise RpcError(NOT_FOUND, 'Unknown download id')
    download_id = parts[-2][32:] if len(parts[-2]) > 32 else parts[-2]
    app_id = uuid.uuid5(uuid.NAMESPACE_OID, download_id).hex
    bank.downloads[app_id] = download_id  # the device is named after its app id from now on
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
def dispatch(request, path=''):
    method = request.get('method')
    params = request.get('params') or {}
    headers = dict(request.get('headers') or {})
    headers['@task'] = path.rstrip('/').rsplit('/', 1)[-1]  # several tasks share one method
    out = {}
    fn = HANDLERS.get(method)
    if fn is None:
        raise RpcError(METHOD_NOT_FOUND, 'Method not found: %s' % method)
    with bank.lock:
        if method not in PUBLIC and 'Demo' not in path:  # demo mode (TelenorDemo...) needs no login
            bank.check_session(headers)
        if headers.get('sessionID') in bank.sessions:
            out['sessionID'] = headers['sessionID']  # the clients replace their headers with these
        return fn(params, headers, out), out


def respond(request, path=''):
    rid = request.get('id') if isinstance(request, dict) else None
    try:
        if not isinstance(request, dict) or request.get('jsonrpc') != '2.0':
            raise RpcError(-32600, 'Invalid request')
        result, headers = dispatch(request, path)
        body = '{"jsonrpc": "2.0", '
        if headers:
            body += '"headers": %s, ' % json.dumps({k: str(v) for k, v in headers.items()})
        body += '"result": %s, "id": %s}' % (json.dumps(result), json.dumps(rid))
    except RpcError as e:
        body = '{"jsonrpc": "2.0", "error": %s, "id": %s}' % (
            json.dumps({'code': e.code, 'message': e.message}), json.dumps(rid))
    except Exception as e:  # a fault of the stand-in still answers with the error object
        traceback.print_exc()
        body = '{"jsonrpc": "2.0", "error": %s, "id": %s}' % (
            json.dumps({'code': -32603, 'message': 'Internal error: %s' % e}), json.dumps(rid))
    return body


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
            request = json.loads(raw.decode('utf-8'))
        except ValueError:
            request = None
            body = '{"jsonrpc": "2.0", "error": {"code": -32700, "message": "Parse error"}, "id": null}'
        else:
            body = respond(request, self.path)
        data = body.encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        if os.environ.get('BANK_LOG'):
            sys.stderr.write('bank: ' + fmt % args + '\n')


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else int(os.environ.get('BANK_PORT', DEFAULT_PORT))
    server = http.server.ThreadingHTTPServer(('127.0.0.1', port), Handler)
    sys.stderr.write('bank stand-in on http://127.0.0.1:%d/\n' % port)
    server.serve_forever()


if __name__ == '__main__':
    main()
